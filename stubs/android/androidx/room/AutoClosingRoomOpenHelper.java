// Stand-in for Room's AutoClosingRoomOpenHelper (Room 2.4 on; the build keeps Room 2.2.5, which
// WorkManager uses, and the real class has no bodies callable under these names): what its database
// and statement wrappers run on the open database they are handed.
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class AutoClosingRoomOpenHelper {
    private AutoClosingRoomOpenHelper() {
    }

    static final class AutoClosingSupportSQLiteDatabase {
        private AutoClosingSupportSQLiteDatabase() {
        }

        /** Whether the database writes ahead to a log. */
        static Object isWriteAheadLoggingEnabled(SupportSQLiteDatabase db) {
            return db.isWriteAheadLoggingEnabled();
        }

        /** Nothing but the opening of the database that handing it here took. */
        static Object pokeOpen(SupportSQLiteDatabase db) {
            return null;
        }

        /** Runs sql with its arguments. */
        static Object execSQL(String sql, Object[] bindArgs, SupportSQLiteDatabase db) {
            db.execSQL(sql, bindArgs);
            return null;
        }
    }

    static final class AutoClosingSupportSqliteStatement {
        private final String sql;

        AutoClosingSupportSqliteStatement(String sql) {
            this.sql = sql;
        }

        /** Runs a statement that gives no result. */
        static Object execute(SupportSQLiteStatement statement) {
            statement.execute();
            return null;
        }

        /** Compiles the wrapper's SQL on db and hands the statement to block. */
        static Object executeSqliteStatementWithRefCount(AutoClosingSupportSqliteStatement wrapper, Function block, SupportSQLiteDatabase db) {
            // This stub compiles only the stored SQL and hands the statement on without binding
            // arguments. Room's wrapper also binds its collected arguments before calling block.
            return block.apply(db.compileStatement(wrapper.sql));
        }
    }
}
