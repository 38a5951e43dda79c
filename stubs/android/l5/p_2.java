// Stand-in for datatransport's event rows reader (l5.p_2 in the first commit): adds one stored event
// per row of an events query (_id, transport_name, timestamp_ms, uptime_ms, payload_encoding,
// payload, code, inline) to a list.
package l5;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import store.LocalDataStore;
import sync.SyncItem;

public final class p_2 implements LocalDataStore.RowMapper<Cursor, Object> {
    private final List<j_2> events;
    private final SyncItem context;

    /** store is the event store the rows come from. */
    public p_2(LocalDataStore store, List<j_2> events, SyncItem context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            e5.b_2 event = new e5.b_2(cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getBlob(5), cursor.isNull(6) ? null : cursor.getInt(6),
                    new HashMap<>());
            events.add(new b_2(cursor.getLong(0), context, event));
        }
        return null;
    }
}
