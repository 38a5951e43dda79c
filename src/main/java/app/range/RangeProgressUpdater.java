/*
 * Copies the current values of two float animators into a range progress bar's visual start and
 * end fields, redraws the bar and reports the change under the progress id.
 */
package app.range;

import android.animation.ValueAnimator;

import it.sephiroth.android.library.rangeseekbar.RangeProgressBar;

// Applies the animated start and end values to the progress bar on every animation frame.
public final class RangeProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final RangeProgressBar progressBar;
    public final ValueAnimator startAnimator;
    public final ValueAnimator endAnimator;

    public RangeProgressUpdater(RangeProgressBar progressBar,
                                ValueAnimator startAnimator, ValueAnimator endAnimator) {
        this.progressBar = progressBar;
        this.startAnimator = startAnimator;
        this.endAnimator = endAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
        // Both animators are read on each callback, whichever one fired, so one listener keeps
        // start and end in step; each must animate Float values for these casts to succeed.
        float startProgress = (float) startAnimator.getAnimatedValue();
        float endProgress = (float) endAnimator.getAnimatedValue();

        progressBar.visualStartProgress = startProgress;
        progressBar.visualEndProgress = endProgress;
        progressBar.invalidate();

        progressBar.onVisualProgressChanged(startProgress, endProgress, android.R.id.progress);
    }
}
