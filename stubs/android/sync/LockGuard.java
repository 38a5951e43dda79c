// Stand-in for datatransport's SynchronizationGuard (sync.LockGuard, and m5.b_2 and
// sync.ResultSource in the first commit): work that runs while the event store is locked.
package sync;

public final class LockGuard {
    private LockGuard() {
    }

    public interface Section {
        Object execute();
    }
}
