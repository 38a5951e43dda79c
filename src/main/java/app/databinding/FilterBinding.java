/*
 * Abstract binding for a filter screen. It holds final references to add and subtract buttons,
 * count labels, three recycler lists, a price slider, reset and clear texts, and an apply card,
 * all stored once by the constructor. It also holds a bindable FilterViewModel, read through
 * getFilter and applied by a subclass through setFilter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.filter.FilterViewModel;
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView passengersAdd;

    @NonNull
    public final ImageView bagsAdd;

    @NonNull
    public final ImageView passengersSub;

    @NonNull
    public final ImageView bagsSub;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView brandRecycler;

    /**
     * The slider's type comes from an external range seek bar library, not the platform widgets.
     */
    @NonNull
    public final it.sephiroth.android.library.rangeseekbar.RangeSeekBar priceSlider;

    @NonNull
    public final RecyclerView carRecycler;

    @NonNull
    public final RecyclerView policyRecycler;

    /**
     * getFilter returns this field exactly as it is, so it reads null until a model has been
     * stored here.
     */
    @Bindable
    public FilterViewModel mFilter;

    @NonNull
    public final com.google.android.material.card.MaterialCardView applyCard;

    @NonNull
    public final TextView resetAllText;

    @NonNull
    public final TextView carTypeLabel;

    @NonNull
    public final TextView showMoreText;

    @NonNull
    public final TextView clearCarTypeText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView resetPriceText;

    @NonNull
    public final TextView clearPoliciesText;

    @NonNull
    public final TextView passengersCount;

    @NonNull
    public final TextView bagsCount;

    @NonNull
    public final TextView averagePriceText;

    @NonNull
    public final TextView minPriceText;

    @NonNull
    public final TextView maxPriceText;

    @NonNull
    public final TextView policiesLabel;

    /**
     * Many parameters share the TextView or ImageView type, so callers must pass them in exactly
     * this order. Swapping two of the same type still compiles but leaves each field holding the
     * other view.
     */
    public FilterBinding(Object _bindingComponent, View _root,
                         ImageView passengersAdd, ImageView bagsAdd, ImageView passengersSub,
                         ImageView bagsSub, ImageView closeButton, RecyclerView brandRecycler,
                         RangeSeekBar priceSlider, RecyclerView carRecycler,
                         RecyclerView policyRecycler, MaterialCardView applyCard,
                         TextView resetAllText, TextView carTypeLabel, TextView showMoreText,
                         TextView clearCarTypeText, TextView resetText, TextView resetPriceText,
                         TextView clearPoliciesText, TextView passengersCount, TextView bagsCount,
                         TextView averagePriceText, TextView minPriceText, TextView maxPriceText,
                         TextView policiesLabel) {
        // Reserves 11 slots for observable fields that the subclass can watch, unlike the other
        // bindings here, which pass 0.
        super(_bindingComponent, _root, 11);
        this.passengersAdd = passengersAdd;
        this.bagsAdd = bagsAdd;
        this.passengersSub = passengersSub;
        this.bagsSub = bagsSub;
        this.closeButton = closeButton;
        this.brandRecycler = brandRecycler;
        this.priceSlider = priceSlider;
        this.carRecycler = carRecycler;
        this.policyRecycler = policyRecycler;
        this.applyCard = applyCard;
        this.resetAllText = resetAllText;
        this.carTypeLabel = carTypeLabel;
        this.showMoreText = showMoreText;
        this.clearCarTypeText = clearCarTypeText;
        this.resetText = resetText;
        this.resetPriceText = resetPriceText;
        this.clearPoliciesText = clearPoliciesText;
        this.passengersCount = passengersCount;
        this.bagsCount = bagsCount;
        this.averagePriceText = averagePriceText;
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.policiesLabel = policiesLabel;


    }

    /**
     * Returns the stored reference with no copy, so callers share the same model instance.
     */
    @Nullable
    public FilterViewModel getFilter() {
        return mFilter;
    }

    /**
     * The subclass decides how a new filter model is stored and how the views are refreshed.
     */
    public abstract void setFilter(@Nullable FilterViewModel filter);

}
