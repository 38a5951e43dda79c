// Stand-in for an arithmetic helper that the build outlined into androidx.activity: linear
// interpolation from start towards end.
package androidx.activity;

public final class Interpolation {
    private Interpolation() {
    }

    /** Returns (end - start) * fraction + offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
