// Stand-in for datatransport's SQLiteEventStore, whose members the artifact keeps private: its
// query helpers, the names and values attached to events, the transport contexts it holds and its
// record of dropped events.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import i5.LogEventDropped;

public class LocalDataStore {
    /** Turns what a query gives into a result. */
    public interface RowMapper<T, U> {
        U apply(T input);
    }

    /** One name and value attached to an event. */
    public static final class LabelPair {
        public final String name;
        public final String value;

        public LabelPair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** Limits of the store. */
    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        /** How many events one batch loads at most. */
        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    /** The encoding of payloads stored as protocol buffers. */
    public static final Encoding protobufEncoding = Encoding.of("proto");

    public final SQLiteDatabase db;
    public final Config config;

    public LocalDataStore(SQLiteDatabase db, Config config) {
        this.db = db;
        this.config = config;
    }

    /** Maps the cursor and closes it. */
    public static <T> T query(Cursor cursor, RowMapper<? super Cursor, T> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the transport context, or null when it is not stored. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(context.getPriority().ordinal()));
        if (context.getExtras() == null) {
            where.append(" and extras is null");
        } else {
            where.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        }
        return query(db.query("transport_contexts", new String[]{"_id"}, where.toString(),
                args.toArray(new String[0]), null, null, null),
                cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    /** The transport contexts that have stored events. */
    @SuppressWarnings("unchecked")
    public List<TransportContext> pending() {
        return (List<TransportContext>) query(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new androidx.room.TransportContextsMapper(6));
    }

    /** Records that count events of the source were dropped for reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String source) {
        // Always inserts a new row and stores reason.ordinal(), outside any transaction;
        // datatransport, inside a transaction, adds count to the row it already holds for the same
        // source and reason and stores reason.getNumber().
        db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[]{source, reason.ordinal(), count});
    }
}
