// Stand-in for Room's QueryInterceptorStatement (Room 2.3 on; the build keeps Room 2.2.5): a
// statement whose SQL and bound arguments are reported to a query callback when it runs.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

final class QueryInterceptorStatement implements Closeable {
    private final SupportSQLiteStatement delegate;
    private final String sql;
    private final List<Object> bindArgs;
    private final QueryInterceptorDatabase.QueryCallback callback;

    QueryInterceptorStatement(SupportSQLiteStatement delegate, String sql, List<Object> bindArgs,
                              QueryInterceptorDatabase.QueryCallback callback) {
        this.delegate = delegate;
        this.sql = sql;
        this.bindArgs = bindArgs;
        this.callback = callback;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    /** Reports the statement with its arguments. */
    static void f(QueryInterceptorStatement statement) {
        // This stub reports synchronously and never runs the delegate statement, whereas Room's
        // statement posts the report to its callback executor and then executes the delegate.
        statement.callback.onQuery(statement.sql, statement.bindArgs);
    }

    static void c(QueryInterceptorStatement statement) {
        f(statement);
    }

    static void j(QueryInterceptorStatement statement) {
        f(statement);
    }
}
