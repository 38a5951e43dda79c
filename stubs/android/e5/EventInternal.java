// Stand-in for datatransport's EventInternal: one event as stored, with the names and values
// attached to it.
package e5;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String transportName;
    public final long timestampMs;
    public final long uptimeMs;
    public final String encoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, long timestampMs, long uptimeMs, String encoding, byte[] payload,
               Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.encoding = encoding;
        this.payload = payload;
        this.code = code;
        // Keeps the map as given and still changeable, while datatransport's EventInternal hands
        // its metadata out only as an unmodifiable view.
        this.metadata = metadata;
    }

    /** A builder starting from this event. */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final EventInternal event;
        private final Map<String, String> metadata;

        Builder(EventInternal event) {
            this.event = event;
            this.metadata = new HashMap<>(event.metadata);
        }

        /** Attaches value under key. */
        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(event.transportName, event.timestampMs, event.uptimeMs, event.encoding,
                    event.payload, event.code, metadata);
        }
    }
}
