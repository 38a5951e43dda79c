// Stand-in for datatransport's SynchronizationGuard: work that runs while the event store is locked.
package sync;

public final class LockGuard {
    private LockGuard() {
    }

    public interface Section {
        Object execute();
    }
}
