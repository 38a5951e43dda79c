/*
 * Abstract binding for a region screen that holds an image view, a region list and a search field,
 * plus a bindable RegionViewModel set through the subclass's setViewModel.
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

import app.region.RegionViewModel;

public abstract class RegionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView regionRecycler;
    @NonNull
    public final EditText searchEdit;

    @Bindable
    public RegionViewModel mViewModel;

    /**
     * Unlike the other bindings here, the root comes first and the binding component last. Passing
     * 0 to super registers no observable fields.
     */
    public RegionBinding(View _root, EditText searchEdit, AppCompatImageView imageView,
         RecyclerView regionRecycler, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.regionRecycler = regionRecycler;
        this.searchEdit = searchEdit;
    }

    @Nullable
    public RegionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RegionViewModel viewModel);
}
