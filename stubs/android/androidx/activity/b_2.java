// Stand-in for an arithmetic helper that the build outlined into androidx.activity (b_2 in the
// first commit): linear interpolation from start towards end.
package androidx.activity;

public final class b_2 {
    private b_2() {
    }

    /** Returns (end - start) * fraction + offset. */
    public static float c(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
