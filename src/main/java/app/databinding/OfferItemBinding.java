/*
 * Abstract binding for an offer row that exposes its image and title views and a bindable
 * OfferItem, whose setter the concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.OfferItem;

public abstract class OfferItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    @Bindable
    public OfferItem mOfferItem;

    static {
        // Zero observable local fields, so the base class tracks no per-field listeners for this
        // layout.
        LOCAL_FIELD_COUNT = 0;
    }

    public OfferItemBinding(Object _bindingComponent, View _root,
         ImageView imageView, TextView titleText) {
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Nullable
    public OfferItem getOfferItem() {
        // Returns whatever was last stored, which is null until setOfferItem assigns a value.
        return mOfferItem;
    }

    public abstract void setOfferItem(@Nullable OfferItem offerItem);
}
