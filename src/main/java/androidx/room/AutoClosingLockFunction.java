/*
 * Puts three calls on a SupportSQLiteDatabase behind the Function interface: pokeOpen, the
 * current-thread lock check and yieldIfContendedSafely. Every kind casts its input to a database.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoClosingLockFunction implements Function {
    /**
     * The field is public and final, so an instance makes the same call for its whole life.
     */
    public final int kind;

    public AutoClosingLockFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 1 and 2 return boxed Booleans. Kind 0 returns whatever pokeOpen gives. Any kind above
        // 1 yields.
        switch (this.kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.pokeOpen((SupportSQLiteDatabase) input);
            case 1:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).isDbLockedByCurrentThread());
            default:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).yieldIfContendedSafely());
        }
    }
}
