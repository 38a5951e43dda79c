package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class h_2 implements Function {
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * first and second are the arguments captured for the call. For kind 0 they are the SQL text
     * and its bind arguments. Otherwise they are the statement wrapper and the mapper handed to
     * it.
     */
    public h_2(Object first, Object second, int kind) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.b;
        Object second = this.d;
        Object first = this.c;
        switch (kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c((String) first, (Object[]) second, (SupportSQLiteDatabase) input);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.f((AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement) first, (Function) second, (SupportSQLiteDatabase) input);
        }
    }
}
