/*
 * Holds direct references to the car detail screen's views, each filled once by the constructor,
 * and a bindable CarDetailViewModel slot read back through getViewModel. A concrete subclass
 * supplies the views from the inflated layout and implements setViewModel, so this class only
 * stores what it is handed. The superclass is told to track five observable fields, and that count
 * has to stay in step with how many observables the subclass registers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.cardetail.CarDetailViewModel;

/**
 * The car detail screen: the car, its dates and locations, the deal tabs and the deal and offer
 * lists. Five LiveData of the bound CarDetailViewModel are observed.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView dealList;

    @NonNull
    public final ConstraintLayout cartype;

    @NonNull
    public final ImageView call;

    @NonNull
    public final ImageView carImg;

    @NonNull
    public final ImageView locationMarkerImage;

    @NonNull
    public final ConstraintLayout conversation;

    @NonNull
    public final RecyclerView adList;

    @NonNull
    public final TextView maghicon;

    @NonNull
    public final TextView carClassText;

    @NonNull
    public final TextView latestrental;

    @NonNull
    public final TextView magicon;

    @NonNull
    public final TextView magicon2;

    @NonNull
    public final TextView magicon3;

    @NonNull
    public final TextView magicon4;

    @NonNull
    public final MaterialCardView magicon5;

    @NonNull
    public final TextView navigationText;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView pickupLocationText;

    @NonNull
    public final TextView dropoffLocationText;

    @Bindable
    public CarDetailViewModel mViewModel;

    /**
     * Views arrive by position in the same order as the fields; since many parameters share the
     * type TextView, swapping two arguments still compiles but wires the wrong view to a field.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, RecyclerView dealList,
            ConstraintLayout cartype, ImageView call, ImageView carImg,
            ImageView locationMarkerImage, ConstraintLayout conversation, RecyclerView adList,
            TextView maghicon, TextView carClassText, TextView latestrental, TextView magicon,
            TextView magicon2, TextView magicon3, TextView magicon4, MaterialCardView magicon5,
            TextView navigationText, TextView textView33, TextView textView34,
            TextView pickupLocationText, TextView dropoffLocationText) {
        // The 5 sizes the superclass's table of observed local fields, so an observable registered
        // at index 5 or above would have no slot.
        super(_bindingComponent, _root, 5);
        this.dealList = dealList;
        this.cartype = cartype;
        this.call = call;
        this.carImg = carImg;
        this.locationMarkerImage = locationMarkerImage;
        this.conversation = conversation;
        this.adList = adList;
        this.maghicon = maghicon;
        this.carClassText = carClassText;
        this.latestrental = latestrental;
        this.magicon = magicon;
        this.magicon2 = magicon2;
        this.magicon3 = magicon3;
        this.magicon4 = magicon4;
        this.magicon5 = magicon5;
        this.navigationText = navigationText;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.pickupLocationText = pickupLocationText;
        this.dropoffLocationText = dropoffLocationText;
    }

    @Nullable
    public CarDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete subclass decides how a new model is stored and when the views are
     * rebound; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable CarDetailViewModel viewModel);
}
