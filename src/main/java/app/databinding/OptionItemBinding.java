/*
 * Abstract binding for an option row with icon, separator, name and price views and a bindable
 * OptionModel. The static inflate factory creates a concrete instance through DataBindingUtil from
 * the radio_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.OptionModel;

public abstract class OptionItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;

    @Bindable
    public OptionModel mOptionModel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order (icon, separator, name, price) differs from the field order, so callers
     * must follow this parameter list.
     */
    public OptionItemBinding(Object _bindingComponent, View _root,
         ImageView icon, View separatorView, TextView nameTxt, TextView priceTxt) {
        // LOCAL_FIELD_COUNT is zero, so no observable fields are registered with the base class.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.iconImage = icon;
        this.separatorView = separatorView;
        this.nameText = nameTxt;
        this.priceText = priceTxt;
    }

    @Nullable
    public OptionModel getOptionModel() {
        return mOptionModel;
    }

    public abstract void setOptionModel(@Nullable OptionModel optionModel);

    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding class generated for this layout. When attachToRoot
        // is true, the inflated view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.radio_item, root, attachToRoot);
    }
}
