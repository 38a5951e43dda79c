// Stand-in for datatransport's EventInternal (e5.b_2 in the first commit): one event as stored, with
// the names and values attached to it.
package e5;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public final String transportName;
    public final long timestampMs;
    public final long uptimeMs;
    public final String encoding;
    public final byte[] payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public b_2(String transportName, long timestampMs, long uptimeMs, String encoding, byte[] payload,
               Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.uptimeMs = uptimeMs;
        this.encoding = encoding;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }

    /** A builder starting from this event. */
    public a_2 i() {
        return new a_2(this);
    }

    public static final class a_2 {
        private final b_2 event;
        private final Map<String, String> metadata;

        a_2(b_2 event) {
            this.event = event;
            this.metadata = new HashMap<>(event.metadata);
        }

        /** Attaches value under key. */
        public a_2 a(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public b_2 b() {
            return new b_2(event.transportName, event.timestampMs, event.uptimeMs, event.encoding,
                    event.payload, event.code, metadata);
        }
    }
}
