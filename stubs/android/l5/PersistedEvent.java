// Stand-in for datatransport's PersistedEvent: a stored event with its row id and transport
// context.
package l5;

import e5.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class PersistedEvent {
    /** The event. */
    public abstract EventInternal getEvent();

    /** The row id. */
    public abstract long getId();

    /** The transport context. */
    public abstract TransportContext getTransportContext();
}
