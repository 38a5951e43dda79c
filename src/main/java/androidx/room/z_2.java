package androidx.room;

public final class z_2 implements Runnable {
    public final int e;
    public final QueryInterceptorDatabase g;

    public z_2(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.e = kind;
        this.g = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        // Kind 0 calls t and every other kind calls N, both on the same database.
        switch (this.e) {
            case 0:
                QueryInterceptorDatabase.t(this.g);
                return;
            default:
                QueryInterceptorDatabase.N(this.g);
                return;
        }
    }
}
