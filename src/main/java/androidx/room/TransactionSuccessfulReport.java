/*
 * Holds an interceptor target and a kind until run. Kind 0 reports on a QueryInterceptorDatabase
 * that a transaction was marked successful. Any other kind passes the target to a static method of
 * QueryInterceptorStatement.
 */
package androidx.room;

import java.io.Closeable;

public final class TransactionSuccessfulReport implements Runnable {
    public final int kind;
    /**
     * The target is only passed on; run never closes it.
     */
    public final Closeable target;

    public TransactionSuccessfulReport(Closeable closeable, int kind) {
        this.kind = kind;
        this.target = closeable;
    }

    @Override
    public final void run() {
        // Kind 0 casts the closeable to a QueryInterceptorDatabase. Any other kind casts it to a
        // QueryInterceptorStatement.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.reportSetTransactionSuccessful((QueryInterceptorDatabase) this.target);
                return;
            default:
                QueryInterceptorStatement.c((QueryInterceptorStatement) this.target);
                return;
        }
    }
}
