/*
 * Holds the month and year text views of a calendar header layout as public fields, so callers
 * read and set them directly after binding.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public abstract class CalendarHeaderBaseBinding extends ViewDataBinding {
    public final android.widget.TextView calendarMonthText;
    public final android.widget.TextView calendarYearText;

    public CalendarHeaderBaseBinding(Object _bindingComponent, android.view.View _root
        , android.widget.TextView calendarMonthText, android.widget.TextView calendarYearText
        ) {
        super(_bindingComponent, _root, 0);
        this.calendarMonthText = calendarMonthText;
        this.calendarYearText = calendarYearText;
    }

    public static final int defaultFlags;
    static {
        defaultFlags = 0;
    }

    /**
     * Binds an already inflated header view through the default binding component and casts the
     * result to this type. The view must come from calendar_header_layout.
     */
    public static CalendarHeaderBaseBinding bind(android.view.View view) {
        return (CalendarHeaderBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_header_layout);
    }
}
