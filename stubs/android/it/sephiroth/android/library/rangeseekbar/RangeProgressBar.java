// Stand-in for the rangeseekbar library's RangeProgressBar (not served on Maven Central): a view
// holding the start and end progress it shows; only the members that app.range uses.
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.view.View;

public class RangeProgressBar extends View {
    /** Start of the progress range as shown, between 0 and 1. */
    public float visualStartProgress;
    /** End of the progress range as shown, between 0 and 1. */
    public float visualEndProgress;

    public RangeProgressBar(Context context) {
        super(context);
    }

    /** Called after the shown range of the layer id changed; subclasses react to it here. */
    public void onVisualProgressChanged(float start, float end, int id) {
    }
}
