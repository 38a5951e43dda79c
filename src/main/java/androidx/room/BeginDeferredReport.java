/*
 * Holds an interceptor target and a kind so that one report call can be made later, whenever the
 * holder calls run. Kind 0 reports a non-exclusive transaction start on a
 * QueryInterceptorDatabase. The other kind passes the target to a static method of
 * QueryInterceptorStatement.
 */
package androidx.room;

import java.io.Closeable;

public final class BeginDeferredReport implements Runnable {
    public final int kind;
    public final Closeable target;

    public BeginDeferredReport(Closeable closeable, int kind) {
        this.kind = kind;
        // The target is only passed on; run never closes it.
        this.target = closeable;
    }

    @Override
    public final void run() {
        Closeable closeable = this.target;
        // Kind 0 casts to a QueryInterceptorDatabase and any other kind to a
        // QueryInterceptorStatement. A mismatched closeable throws on the cast.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.reportBeginTransactionNonExclusive((QueryInterceptorDatabase) closeable);
                return;
            default:
                QueryInterceptorStatement.j((QueryInterceptorStatement) closeable);
                return;
        }
    }
}
