/*
 * Abstract binding for a location search screen. It keeps final references to a results recycler,
 * a back image and a search input, plus the bindable LocationSearchViewModel. Applying a model is
 * left to the subclass through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.destination.LocationSearchViewModel;

public abstract class DescriptionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView descRecycler;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final EditText searchInput;

    @Bindable
    public LocationSearchViewModel viewModel;

    /**
     * The views are handed in already resolved. The 0 passed to the superclass means no observable
     * fields get tracking slots.
     */
    public DescriptionBinding(View _root, EditText searchInput, AppCompatImageView backImage,
                              RecyclerView descRecycler, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.descRecycler = descRecycler;
        this.backImage = backImage;
        this.searchInput = searchInput;


    }

    public abstract void setModel(@Nullable LocationSearchViewModel viewModel);

}
