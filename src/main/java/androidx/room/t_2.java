package androidx.room;

import function.Mapper;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class t_2 implements Mapper {
    public final int b;

    public t_2(int kind) {
        this.b = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 expects a statement and the others a database. Any kind above 1 returns the
        // attached databases.
        switch (this.b) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.c((SqlStatement) input);
            case 1:
                return Integer.valueOf(((SqlDatabase) input).getVersion());
            default:
                return ((SqlDatabase) input).getAttachedDbs();
        }
    }
}
