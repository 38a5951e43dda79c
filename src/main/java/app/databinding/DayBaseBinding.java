/*
 * Holds a day cell's text view and background view as public fields. The constructor takes the
 * text view before the background view, and bind casts a view from calendar_day_layout to this
 * type through the default component.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public abstract class DayBaseBinding extends ViewDataBinding {
    public final android.view.View backgroundView;
    public final android.widget.TextView dayText;

    public DayBaseBinding(Object _bindingComponent, android.view.View _root
        , android.widget.TextView dayText, android.view.View backgroundView
        ) {
        super(_bindingComponent, _root, 0);
        this.dayText = dayText;
        this.backgroundView = backgroundView;
    }

    public static final int defaultFlags;
    static {
        defaultFlags = 0;
    }

    public static DayBaseBinding bind(android.view.View view) {
        return (DayBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_day_layout);
    }
}
