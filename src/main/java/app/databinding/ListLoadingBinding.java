/*
 * Holds direct references to the eleven views of a list screen that shows shimmer placeholders
 * while loading, plus a bindable SearchMainViewModel slot. A concrete subclass supplies
 * setListState and the binding logic.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import app.carlist.SearchMainViewModel;

public abstract class ListLoadingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView filterImage;
    @NonNull
    public final ShimmerFrameLayout searchingBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView tabRecycler;
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;
    @NonNull
    public final TextView searchingText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final ImageView backImage;

    /**
     * Bindable state read by the subclass's bindings; there is no getter here, so it is reached
     * only through this field or set through setListState.
     */
    @Bindable
    public SearchMainViewModel listState;

    /**
     * The parameter order differs from the field order, so a caller must pass the views in exactly
     * this sequence or a view lands in the wrong field.
     */
    public ListLoadingBinding(Object _bindingComponent, View _root,
         TextView headerText, ImageView filterImage, ImageView backImage, ShimmerFrameLayout loadingShimmer, ConstraintLayout contentLayout, TextView searchingText, TextView titleText, RecyclerView itemRecycler, ShimmerFrameLayout searchingBar, RecyclerView tabRecycler, TextView dateText) {
        // Reserves five local field slots in ViewDataBinding for observable fields the subclass
        // may watch.
        super(_bindingComponent, _root, 5);
        this.titleText = titleText;
        this.headerText = headerText;
        this.filterImage = filterImage;
        this.searchingBar = searchingBar;
        this.contentLayout = contentLayout;
        this.tabRecycler = tabRecycler;
        this.loadingShimmer = loadingShimmer;
        this.searchingText = searchingText;
        this.dateText = dateText;
        this.itemRecycler = itemRecycler;
        this.backImage = backImage;
    }

    public abstract void setListState(@Nullable SearchMainViewModel listState);
}
