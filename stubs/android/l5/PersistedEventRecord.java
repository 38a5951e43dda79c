// Stand-in for datatransport's generated PersistedEvent value class.
package l5;

import e5.EventInternal;
import sync.SyncItem;

public final class PersistedEventRecord extends PersistedEvent {
    private final long id;
    private final SyncItem context;
    private final EventInternal event;

    public PersistedEventRecord(long id, SyncItem context, EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public SyncItem getTransportContext() {
        return context;
    }
}
