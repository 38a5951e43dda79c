/*
 * Gives screen code direct, non-null access to the supplier screen's views, so that it can fill
 * the two lists and attach click handlers. A concrete subclass supplies the views, and every field
 * is fixed once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * The supplier screen's two selectable lists with their labels, its title and its buttons. No
 * variables are bound.
 */
public abstract class CarCatalogBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView navigationButton;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final MaterialCardView actionButton;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final TextView selectAllButton;

    @NonNull
    public final TextView clearSelectionButton;

    public CarCatalogBinding(Object _bindingComponent, View _root, TextView titleText,
            ImageView navigationButton, RecyclerView primaryList, RecyclerView secondaryList,
            MaterialCardView actionButton, TextView primaryLabel, TextView secondaryLabel,
            TextView selectAllButton, TextView clearSelectionButton) {
        // 0 is the number of observed fields, so this binding registers no LiveData or observable
        // objects, and nothing it holds triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.navigationButton = navigationButton;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.actionButton = actionButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.selectAllButton = selectAllButton;
        this.clearSelectionButton = clearSelectionButton;
    }
}
