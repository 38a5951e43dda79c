// Stand-in for datatransport's PersistedEvent (l5.j_2 in the first commit): a stored event with its
// row id and transport context.
package l5;

import e5.b_2;
import sync.SyncItem;

public abstract class j_2 {
    /** The event. */
    public abstract b_2 a();

    /** The row id. */
    public abstract long b();

    /** The transport context. */
    public abstract SyncItem c();
}
