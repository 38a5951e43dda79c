package androidx.room;

import java.io.Closeable;

public final class d0 implements Runnable {
    public final int e;
    public final Closeable g;

    public d0(Closeable closeable, int kind) {
        this.e = kind;
        this.g = closeable;
    }

    @Override
    public final void run() {
        // Kind 0 casts the closeable to a QueryInterceptorDatabase. Any other kind casts it to a
        // QueryInterceptorStatement.
        switch (this.e) {
            case 0:
                QueryInterceptorDatabase.c((QueryInterceptorDatabase) this.g);
                return;
            default:
                QueryInterceptorStatement.c((QueryInterceptorStatement) this.g);
                return;
        }
    }
}
