/*
 * Captures one SQL string, its bind arguments and the interceptor database, and reports them when
 * run is called. Kind 0 reports an exec-style statement, and any other kind reports a query.
 * Holding the values lets the report happen after the call that created it.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class QuerySqlReport implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final String sql;
    public final List bindArgs;

    /**
     * The list is stored as given, not copied, so changes the caller makes before run executes are
     * seen.
     */
    public QuerySqlReport(QueryInterceptorDatabase queryInterceptorDatabase, String sql, ArrayList bindArgs, int kind) {
        this.kind = kind;
        this.database = queryInterceptorDatabase;
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase queryInterceptorDatabase = this.database;
        List list = this.bindArgs;
        String sql = this.sql;
        switch (this.kind) {
            case 0:
                // Both branches receive the same database, SQL and list; only the reporting method
                // differs.
                QueryInterceptorDatabase.reportExecSql(queryInterceptorDatabase, sql, list);
                return;
            default:
                QueryInterceptorDatabase.reportQuery(queryInterceptorDatabase, sql, list);
                return;
        }
    }
}
