// Stand-in for datatransport's event rows reader: adds one stored event per row of an events query (_id, transport_name, timestamp_ms, uptime_ms, payload_encoding,
// payload, code, inline) to a list.
package l5;

import android.database.Cursor;

import e5.EventInternal;

import java.util.HashMap;
import java.util.List;

import store.LocalDataStore;
import com.google.android.datatransport.runtime.TransportContext;

public final class EventRowReader implements LocalDataStore.RowMapper<Cursor, Object> {
    private final List<PersistedEvent> events;
    private final TransportContext context;

    /** store is the event store the rows come from. */
    public EventRowReader(LocalDataStore store, List<PersistedEvent> events, TransportContext context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            // Ignores store and the inline column, unlike datatransport, which reads a payload not
            // held inline from a separate table.
            EventInternal event = new EventInternal(cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getBlob(5), cursor.isNull(6) ? null : cursor.getInt(6),
                    new HashMap<>());
            events.add(new PersistedEventRecord(cursor.getLong(0), context, event));
        }
        return null;
    }
}
