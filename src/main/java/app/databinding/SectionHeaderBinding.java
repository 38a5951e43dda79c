/*
 * Holds a section header's indicator view and its title and subtitle text views as public fields
 * for callers to set directly. The constructor takes the title before the subtitle, and this class
 * declares no variables or dirty flags.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    public final android.view.View indicatorView;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;

    public SectionHeaderBinding(Object _bindingComponent, android.view.View _root
        , android.view.View indicatorView, android.widget.TextView titleText, android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, 0);
        this.indicatorView = indicatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static final int defaultFlags;
    static {
        defaultFlags = 0;
    }
}
