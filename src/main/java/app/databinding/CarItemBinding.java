/*
 * Holds a car list row's views together with two bound values, the car and an optional ad, for a
 * concrete subclass to write into those views. Both values are set through the abstract setters.
 * The getters simply return the m fields, which start null and may stay null. The views are fixed
 * in the constructor and never change for the life of the row.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.dataprovider.AdsData;
import com.lormelio.cars.dataprovider.CarModel;

/**
 * A row of the car list: the car with its price and features, and the sponsored (CPC) block shown
 * when an ad is bound to the row.
 */
public abstract class CarItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cpcBodyView;

    @NonNull
    public final ConstraintLayout cpcHeaderView;

    /**
     * Typed as a plain View, unlike the other two sponsored parts, which are ConstraintLayouts.
     */
    @NonNull
    public final View cpcFooterView;

    @NonNull
    public final ImageView carImageView;

    @NonNull
    public final ImageView agencyLogoView;

    @NonNull
    public final WebView adWebView;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView airconView;

    @NonNull
    public final TextView brandView;

    @NonNull
    public final TextView siteView;

    @NonNull
    public final TextView carClassText;

    @NonNull
    public final TextView headlineView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView passengersView;

    @NonNull
    public final TextView bagsView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView totalPriceView;

    @NonNull
    public final TextView cpcPriceView;

    @NonNull
    public final TextView doorsText;

    @NonNull
    public final TextView bookingButtonView;

    @NonNull
    public final TextView bookView;

    @NonNull
    public final ConstraintLayout carView;

    @Bindable
    public AdsData mAdsData;

    /**
     * Follows the same rules as mAdsData: it is null until setCarModel stores a car.
     */
    @Bindable
    public CarModel mCarModel;

    /**
     * Every view argument is stored unchanged in its final field, so the row's views cannot be
     * swapped later.
     */
    public CarItemBinding(Object _bindingComponent, View _root, ConstraintLayout cpcBodyView,
            ConstraintLayout cpcHeaderView, View cpcFooterView, ImageView carImageView,
            ImageView agencyLogoView, WebView adWebView, TextView policyText, TextView airconView,
            TextView brandView, TextView siteView, TextView carClassText, TextView headlineView,
            TextView locationText, TextView priceText, TextView passengersView, TextView bagsView,
            TextView descriptionView, TextView totalPriceView, TextView cpcPriceView,
            TextView doorsText, TextView bookingButtonView, TextView bookView,
            ConstraintLayout carView) {
        // Passes 0 observed fields: the row is driven by the setters, not by any LiveData it
        // watches itself.
        super(_bindingComponent, _root, 0);
        this.cpcBodyView = cpcBodyView;
        this.cpcHeaderView = cpcHeaderView;
        this.cpcFooterView = cpcFooterView;
        this.carImageView = carImageView;
        this.agencyLogoView = agencyLogoView;
        this.adWebView = adWebView;
        this.policyText = policyText;
        this.airconView = airconView;
        this.brandView = brandView;
        this.siteView = siteView;
        this.carClassText = carClassText;
        this.headlineView = headlineView;
        this.locationText = locationText;
        this.priceText = priceText;
        this.passengersView = passengersView;
        this.bagsView = bagsView;
        this.descriptionView = descriptionView;
        this.totalPriceView = totalPriceView;
        this.cpcPriceView = cpcPriceView;
        this.doorsText = doorsText;
        this.bookingButtonView = bookingButtonView;
        this.bookView = bookView;
        this.carView = carView;
    }

    /**
     * Returns the field as it is. It may be null, and reading it does not run pending bindings.
     */
    @Nullable
    public AdsData getAdsData() {
        return mAdsData;
    }

    @Nullable
    public CarModel getCarModel() {
        return mCarModel;
    }

    /**
     * getAdsData reads mAdsData, so an implementation has to store the value in that field for the
     * getter to return it.
     */
    public abstract void setAdsData(@Nullable AdsData adsData);

    /**
     * The same holds for mCarModel and getCarModel.
     */
    public abstract void setCarModel(@Nullable CarModel carModel);
}
