package androidx.room;

public final class b0 implements Runnable {
    public final int e;
    public final Object g;

    public b0(Object target, int kind) {
        this.e = kind;
        this.g = target;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 cast the target to the two interceptor types; any other kind treats it as
        // an InvalidationTracker.
        switch (this.e) {
            case 0:
                QueryInterceptorDatabase.M((QueryInterceptorDatabase) this.g);
                return;
            case 1:
                QueryInterceptorStatement.f((QueryInterceptorStatement) this.g);
                return;
            default:
                ((InvalidationTracker) this.g).onAutoCloseCallback();
                return;
        }
    }
}
