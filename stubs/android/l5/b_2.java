// Stand-in for datatransport's generated PersistedEvent value class (l5.b_2 in the first commit).
package l5;

import sync.SyncItem;

public final class b_2 extends j_2 {
    private final long id;
    private final SyncItem context;
    private final e5.b_2 event;

    public b_2(long id, SyncItem context, e5.b_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public e5.b_2 a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public SyncItem c() {
        return context;
    }
}
