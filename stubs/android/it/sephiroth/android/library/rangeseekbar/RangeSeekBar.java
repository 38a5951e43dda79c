package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the RangeSeekBar of it.sephiroth.android.library.rangeseekbar, which is not served
 * on Maven Central: a horizontal bar with two thumbs that pick a range of whole steps from 0 to
 * max, with the members the filter screen uses.
 */
public class RangeSeekBar extends View {
    /** Told when a thumb is picked up, when the range changes and when the thumb is let go. */
    public interface OnRangeSeekBarChangeListener {
        void onStartTrackingTouch(RangeSeekBar seekBar);

        void onStopTrackingTouch(RangeSeekBar seekBar);

        void onProgressChanged(RangeSeekBar seekBar, int start, int end);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int start;
    private int end = 100;
    /** Whether the touch moves the end thumb rather than the start thumb. */
    private boolean movingEnd;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    /** The last step; the range is brought inside it. */
    public void setMax(int max) {
        this.max = Math.max(max, 0);
        setProgress(start, end);
    }

    /** Sets the range, kept between 0 and max with start not past end, and tells the listener. */
    public void setProgress(int start, int end) {
        this.end = Math.min(Math.max(end, 0), max);
        this.start = Math.min(Math.max(start, 0), this.end);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, this.start, this.end);
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** The thumb nearer to the finger follows it, never past the other thumb. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int step = stepAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                movingEnd = Math.abs(step - end) < Math.abs(step - start) || step > end;
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // The thumb jumps to the finger at once.
            case MotionEvent.ACTION_MOVE:
                if (movingEnd) {
                    setProgress(start, Math.max(step, start));
                } else {
                    setProgress(Math.min(step, end), end);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    private int stepAt(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width > 0 ? (x - getPaddingLeft()) / width : 0f;
        return Math.round(Math.min(Math.max(fraction, 0f), 1f) * max);
    }

    /** A grey track, the chosen range over it in blue, and a round thumb at each end. */
    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float y = getHeight() / 2f;
        float from = left + (max > 0 ? width * start / max : 0f);
        float to = left + (max > 0 ? width * end / max : width);
        paint.setStrokeWidth(y / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawLine(from, y, to, y, paint);
        canvas.drawCircle(from, y, y / 2, paint);
        canvas.drawCircle(to, y, y / 2, paint);
    }
}
