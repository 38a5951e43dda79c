package androidx.room;

import function.Mapper;
import sqlite.SqlDatabase;

public final class h_2 implements Mapper {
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
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c((String) first, (Object[]) second, (SqlDatabase) input);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.f((AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement) first, (Mapper) second, (SqlDatabase) input);
        }
    }
}
