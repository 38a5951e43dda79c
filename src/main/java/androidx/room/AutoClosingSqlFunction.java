/*
 * Turns database calls that need extra arguments into one-argument Functions. The arguments are
 * captured at construction, and apply supplies only the database. Kind 0 runs SQL text with its
 * bind arguments. Every other kind hands a statement wrapper and a Function to the wrapper's
 * ref-counted execution.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoClosingSqlFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are the arguments captured for the call. For kind 0 they are the SQL text
     * and its bind arguments. Otherwise they are the statement wrapper and the mapper handed to
     * it.
     */
    public AutoClosingSqlFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object input) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.execSQL((String) first, (Object[]) second, (SupportSQLiteDatabase) input);
            default:
                // The captured values are cast only when apply runs, so a wrong type fails with
                // ClassCastException at that point, not at construction.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.executeSqliteStatementWithRefCount((AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement) first, (Function) second, (SupportSQLiteDatabase) input);
        }
    }
}
