package app.interpolator;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    // Width of one segment between adjacent samples
    public final float segment;

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        // Needs at least two samples. With one sample the float division gives infinity. For
        // example, 5 samples give a segment of 0.25.
        this.segment = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float fraction) {
        // Pins the ends to exactly 0 and 1 whatever the end samples hold. This also keeps fraction
        // 1 from indexing past the table.
        if (fraction >= 1.0f) {
            return 1.0f;
        }
        if (fraction <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // Capping at length minus 2 keeps index plus 1 in range. For example, 5 samples at fraction
        // 0.9 give index 3.
        int index = Math.min((int) ((table.length - 1) * fraction), table.length - 2);
        float step = this.segment;
        float start = table[index];
        // The third argument is the position within the segment. At fraction 0.9 with step 0.25 it
        // is (0.9 - 0.75) / 0.25 = 0.6.
        return androidx.activity.Interpolation.interpolate(table[index + 1], start, (fraction - (index * step)) / step, start);
    }
}
