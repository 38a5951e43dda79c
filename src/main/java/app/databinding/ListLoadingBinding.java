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

/**
 * Holds the list screen's loading layout: two shimmer placeholders, two recyclers and the
 * SearchMainViewModel bound as listState.
 */
public abstract class ListLoadingBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ShimmerFrameLayout shimmerBottom;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final ShimmerFrameLayout shimmerTop;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView itemRecycler;
    @NonNull
    public final ImageView logoImage;

    @Bindable
    public SearchMainViewModel listState;

    /**
     * The parameter order differs from the field order. Callers must pass views in the order of
     * this signature, not the order of the declarations.
     */
    public ListLoadingBinding(Object _bindingComponent, View _root,
         TextView headerText, ImageView avatarImage, ImageView logoImage, ShimmerFrameLayout shimmerTop, ConstraintLayout contentLayout, TextView subtitleText, TextView titleText, RecyclerView itemRecycler, ShimmerFrameLayout shimmerBottom, RecyclerView listRecycler, TextView footerText) {
        // 5 is the number of observable local fields the subclass tracks, and it must match the
        // field ids its onFieldChange handles.
        super(_bindingComponent, _root, 5);
        this.titleText = titleText;
        this.headerText = headerText;
        this.avatarImage = avatarImage;
        this.shimmerBottom = shimmerBottom;
        this.contentLayout = contentLayout;
        this.listRecycler = listRecycler;
        this.shimmerTop = shimmerTop;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.itemRecycler = itemRecycler;
        this.logoImage = logoImage;
    }

    public abstract void setListState(@Nullable SearchMainViewModel listState);
}
