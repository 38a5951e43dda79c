package androidx.room;

import java.io.Closeable;

public final class v_2 implements Runnable {
    public final int e;
    public final Closeable g;

    public v_2(Closeable closeable, int kind) {
        this.e = kind;
        this.g = closeable;
    }

    @Override
    public final void run() {
        Closeable closeable = this.g;
        // Kind 0 casts to a QueryInterceptorDatabase and any other kind to a
        // QueryInterceptorStatement. A mismatched closeable throws on the cast.
        switch (this.e) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) closeable);
                return;
            default:
                QueryInterceptorStatement.j((QueryInterceptorStatement) closeable);
                return;
        }
    }
}
