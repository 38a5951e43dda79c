/*
 * Abstract binding that holds an option row's icon and title views; it reports 0 observed fields
 * to ViewDataBinding and sets no content itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CarOptionBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView title;

    public CarOptionBinding(Object _bindingComponent, View _root, AppCompatImageView icon, TextView title) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
    }
}
