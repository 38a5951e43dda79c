/*
 * Puts three single calls behind the Function interface: a write-ahead-logging check and a path
 * read on a database, and an insert on a statement. The kind fixed at construction decides which
 * call every apply makes, and the input is cast to match that call.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AutoClosingFunction implements Function {
    public final int kind;

    public AutoClosingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chosen at construction picks the call; any kind other than 0 or 1 treats input
        // as a statement and runs executeInsert.
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.isWriteAheadLoggingEnabled((SupportSQLiteDatabase) input);
            case 1:
                return ((SupportSQLiteDatabase) input).getPath();
            default:
                // executeInsert returns a primitive long row id, which is boxed here because apply
                // returns Object.
                return Long.valueOf(((SupportSQLiteStatement) input).executeInsert());
        }
    }
}
