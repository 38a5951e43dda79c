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

/**
 * Abstract holder for the filter layout's views and its bindable FilterViewModel. The implementing
 * class performs all binding through setFilter.
 */
public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView sortImage;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final RecyclerView brandRecycler;

    /**
     * Seek bar from a third-party library, typed by its full name. Its values are not read by this
     * class.
     */
    @NonNull
    public final it.sephiroth.android.library.rangeseekbar.RangeSeekBar priceSlider;

    @NonNull
    public final RecyclerView carRecycler;

    @NonNull
    public final RecyclerView featureRecycler;

    /**
     * Set only through setFilter. Assigning the field directly schedules no rebind and notifies no
     * observer.
     */
    @Bindable
    public FilterViewModel mFilter;

    @NonNull
    public final com.google.android.material.card.MaterialCardView applyCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView minPriceText;

    @NonNull
    public final TextView maxPriceText;

    @NonNull
    public final TextView sortText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView endText;

    public FilterBinding(Object _bindingComponent, View _root,
                         ImageView topImage, ImageView closeImage, ImageView sortImage,
                         ImageView mapImage, ImageView searchImage, RecyclerView brandRecycler,
                         RangeSeekBar priceSlider, RecyclerView carRecycler,
                         RecyclerView featureRecycler, MaterialCardView applyCard,
                         TextView titleText, TextView minPriceText, TextView maxPriceText,
                         TextView sortText, TextView resetText, TextView countText,
                         TextView headerText, TextView hintText, TextView footerText,
                         TextView valueText, TextView unitText, TextView startText,
                         TextView endText) {
        // Reserves 11 slots for observed local fields, so the implementation's onFieldChange sees
        // local field ids from 0 to 10.
        super(_bindingComponent, _root, 11);
        this.topImage = topImage;
        this.closeImage = closeImage;
        this.sortImage = sortImage;
        this.mapImage = mapImage;
        this.searchImage = searchImage;
        this.brandRecycler = brandRecycler;
        this.priceSlider = priceSlider;
        this.carRecycler = carRecycler;
        this.featureRecycler = featureRecycler;
        this.applyCard = applyCard;
        this.titleText = titleText;
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.sortText = sortText;
        this.resetText = resetText;
        this.countText = countText;
        this.headerText = headerText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.startText = startText;
        this.endText = endText;


    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    @Nullable
    public FilterViewModel getFilter() {
        return mFilter;
    }

    public abstract void setFilter(@Nullable FilterViewModel filter);

}
