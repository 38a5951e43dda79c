package androidx.room;

import function.Mapper;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class a_2 implements Mapper {
    public final int b;

    public a_2(int kind) {
        this.b = kind;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chosen at construction picks the call; any kind other than 0 or 1 treats input
        // as a statement and runs executeInsert.
        switch (this.b) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.M((SqlDatabase) input);
            case 1:
                return ((SqlDatabase) input).getPath();
            default:
                return Long.valueOf(((SqlStatement) input).executeInsert());
        }
    }
}
