// Stand-in for datatransport's LogEventDropped (i5.c_2 in the first commit): why events were
// dropped.
package i5;

public final class c_2 {
    private c_2() {
    }

    public enum a_2 {
        MESSAGE_TOO_OLD, MAX_RETRIES_REACHED, INVALID_PAYLOD
    }
}
