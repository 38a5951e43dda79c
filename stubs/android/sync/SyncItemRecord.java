// Stand-in for datatransport's generated TransportContext value class and its builder.
package sync;

import level.Level;

public final class SyncItemRecord extends SyncItem {
    SyncItemRecord(String key, Level level, byte[] payload) {
        super(key, level, payload);
    }

    public static final class Builder {
        private String key;
        private Level level;
        public byte[] payload;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public SyncItem build() {
            return new SyncItemRecord(key, level, payload);
        }
    }
}
