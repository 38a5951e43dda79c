/*
 * Abstract binding holding the views of a calendar screen: a CalendarView, two seek bars with
 * their labels, an arrow image and an apply button, plus a bindable SegmentViewModel. The
 * constructor only stores the views it is handed and reports 0 observed fields to ViewDataBinding.
 * A concrete subclass must implement setViewModel, and getViewModel returns whatever is in
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kizitonwose.calendar.view.CalendarView;

import app.calendar.SegmentViewModel;

public abstract class CalendarBinding extends ViewDataBinding {
    public final AppCompatImageView arrow;
    public final Button apply;
    public final CalendarView calendar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    @Bindable
    public SegmentViewModel mViewModel;

    /**
     * Parameter names differ from field names: arrowImage is stored in arrow and actionButton in
     * apply.
     */
    public CalendarBinding(Object _bindingComponent, View _root, CalendarView calendar, SeekBar seekBarOne, AppCompatImageView arrowImage, SeekBar seekBarTwo, Button actionButton, TextView labelOne, TextView labelTwo) {
        super(_bindingComponent, _root, 0);
        this.calendar = calendar;
        this.seekBarOne = seekBarOne;
        this.arrow = arrowImage;
        this.seekBarTwo = seekBarTwo;
        this.apply = actionButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public SegmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SegmentViewModel segmentViewModel);
}
