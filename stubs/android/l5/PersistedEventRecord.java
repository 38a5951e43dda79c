// Stand-in for datatransport's generated PersistedEvent value class.
package l5;

import e5.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEventRecord extends PersistedEvent {
    private final long id;
    private final TransportContext context;
    private final EventInternal event;

    /**
     * Takes null fields and compares by identity, unlike AutoValue's generated class.
     */
    public PersistedEventRecord(long id, TransportContext context, EventInternal event) {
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
    public TransportContext getTransportContext() {
        return context;
    }
}
