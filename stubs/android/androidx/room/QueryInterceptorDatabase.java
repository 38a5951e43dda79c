// Stand-in for Room's QueryInterceptorDatabase (Room 2.3 on; the build keeps Room 2.2.5, which
// WorkManager uses, and the real class has no bodies callable under these names): a database whose
// statements are reported to a query callback.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class QueryInterceptorDatabase implements Closeable {
    interface QueryCallback {
        void onQuery(String sql, List<Object> bindArgs);
    }

    private final SupportSQLiteDatabase delegate;
    final QueryCallback callback;

    QueryInterceptorDatabase(SupportSQLiteDatabase delegate, QueryCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    static void reportBeginTransaction(QueryInterceptorDatabase db) {
        // This stub calls the callback at once on the caller's thread, whereas Room's class hands
        // each report to its query callback executor.
        db.callback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
    }

    static void reportSetTransactionSuccessful(QueryInterceptorDatabase db) {
        db.callback.onQuery("TRANSACTION SUCCESSFUL", Collections.emptyList());
    }

    static void reportBeginTransactionNonExclusive(QueryInterceptorDatabase db) {
        db.callback.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList());
    }

    static void reportBeginTransactionWithListenerNonExclusive(QueryInterceptorDatabase db) {
        db.callback.onQuery("BEGIN DEFERRED TRANSACTION", Collections.emptyList());
    }

    static void reportEndTransaction(QueryInterceptorDatabase db) {
        db.callback.onQuery("END TRANSACTION", Collections.emptyList());
    }

    /** Reports SQL run with its arguments. */
    static void reportExecSql(QueryInterceptorDatabase db, String sql, List args) {
        db.callback.onQuery(sql, args);
    }

    /** Reports a query with its arguments. */
    static void reportQuery(QueryInterceptorDatabase db, String sql, List args) {
        reportExecSql(db, sql, args);
    }
}
