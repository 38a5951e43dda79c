/*
 * Puts three calls behind the Function interface: a statement's execute and two database reads,
 * the schema version and the attached databases. The kind fixed at construction picks the call.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AutoClosingStatementFunction implements Function {
    public final int kind;

    public AutoClosingStatementFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 expects a statement and the others a database. Any kind above 1 returns the
        // attached databases.
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.execute((SupportSQLiteStatement) input);
            case 1:
                // getVersion returns a primitive int, which is boxed here because apply returns
                // Object.
                return Integer.valueOf(((SupportSQLiteDatabase) input).getVersion());
            default:
                return ((SupportSQLiteDatabase) input).getAttachedDbs();
        }
    }
}
