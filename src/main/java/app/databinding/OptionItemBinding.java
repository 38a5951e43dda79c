package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.OptionModel;

/**
 * Binds one OptionModel to an icon, a separator, a name and a price. Super gets 0 because no
 * observable fields are tracked.
 */
public abstract class OptionItemBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameTxt;
    @NonNull
    public final TextView priceTxt;

    @Bindable
    public OptionModel mOptionModel;

    static {
        ZERO = 0;
    }

    /**
     * Views must be passed as icon, separatorView, nameTxt, priceTxt. This differs from the order
     * the fields are declared in.
     */
    public OptionItemBinding(Object _bindingComponent, View _root,
         ImageView icon, View separatorView, TextView nameTxt, TextView priceTxt) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.separatorView = separatorView;
        this.nameTxt = nameTxt;
        this.priceTxt = priceTxt;
    }

    public abstract void setOptionModel(@Nullable OptionModel optionModel);
}
