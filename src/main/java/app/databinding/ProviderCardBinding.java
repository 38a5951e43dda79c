/*
 * Abstract binding for one provider card. It holds final references to a divider, logo, name,
 * price and rate texts, and a deal button card with its label, plus a bindable ProviderModel. The
 * model is read through getProvider and set by a subclass through setProvider.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.ProviderModel;
import com.google.android.material.card.MaterialCardView;

public abstract class ProviderCardBinding extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block and passed to the superclass, so no observable fields get
     * tracking slots.
     */
    public static final int LOCAL_FIELD_COUNT;

    @Bindable
    public ProviderModel mProvider;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final com.google.android.material.card.MaterialCardView dealButton;

    @NonNull
    public final TextView dealButtonText;

    @NonNull
    public final TextView rateText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Four parameters share the TextView type, so argument order alone decides which field
     * receives which view.
     */
    public ProviderCardBinding(Object _bindingComponent, View _root,
                               View dividerView, ImageView logoImage, TextView nameText,
                               TextView priceText, MaterialCardView dealButton,
                               TextView dealButtonText, TextView rateText) {
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.dividerView = dividerView;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dealButton = dealButton;
        this.dealButtonText = dealButtonText;
        this.rateText = rateText;

    }

    @Nullable
    public ProviderModel getProvider() {
        return mProvider;
    }

    public abstract void setProvider(@Nullable ProviderModel provider);

}
