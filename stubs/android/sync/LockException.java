// Stand-in for datatransport's SynchronizationException: the event store could not be locked.
package sync;

public final class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
