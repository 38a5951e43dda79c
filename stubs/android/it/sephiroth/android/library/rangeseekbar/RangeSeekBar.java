package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for the RangeSeekBar of it.sephiroth.android.library.rangeseekbar, which is not served
 * on Maven Central: the price-range view that the filter layout holds.
 */
public class RangeSeekBar extends View {
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
