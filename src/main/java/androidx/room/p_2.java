package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class p_2 implements Function {
    public final int b;

    public p_2(int kind) {
        this.b = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 1 and 2 return boxed Booleans. Kind 0 returns whatever O gives. Any kind above 1
        // yields.
        switch (this.b) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.O((SupportSQLiteDatabase) input);
            case 1:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).isDbLockedByCurrentThread());
            default:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).yieldIfContendedSafely());
        }
    }
}
