// Stand-in for datatransport's TransportContext: the backend events go to, their priority and extra bytes for the backend.
package sync;

import level.Level;

public class SyncItem {
    public final String key;
    public final Level level;
    public final byte[] payload;

    SyncItem(String key, Level level, byte[] payload) {
        this.key = key;
        this.level = level;
        this.payload = payload;
    }

    public static SyncItemRecord.Builder builder() {
        return new SyncItemRecord.Builder();
    }
}
