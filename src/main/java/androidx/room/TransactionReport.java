/*
 * Stores a QueryInterceptorDatabase and a kind so that a begin or end transaction report can be
 * made later, whenever the holder calls run.
 */
package androidx.room;

public final class TransactionReport implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;

    public TransactionReport(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.kind = kind;
        this.database = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        // Kind 0 reports the start of a transaction and every other kind its end, both on the same
        // database.
        switch (this.kind) {
            case 0:
                // The begin report is the with-listener, non-exclusive variant.
                QueryInterceptorDatabase.reportBeginTransactionWithListenerNonExclusive(this.database);
                return;
            default:
                QueryInterceptorDatabase.reportEndTransaction(this.database);
                return;
        }
    }
}
