// Stand-in for datatransport's LogEventDropped: why events were dropped.
package i5;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        MESSAGE_TOO_OLD, MAX_RETRIES_REACHED, INVALID_PAYLOD
    }
}
