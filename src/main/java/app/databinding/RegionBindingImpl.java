/*
 * Binds the region screen so that a tap on its image view sets the view model's countData to 1.
 * Construction maps a five-slot view array, hands three views to the parent, creates one
 * ClickListener and marks the binding dirty. executeBindings attaches the listener on the first
 * pass, and setViewModel only swaps the model that the click reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lormelio.cars.R;

import app.callback.ClickListener;
import app.region.RegionViewModel;

public final class RegionBindingImpl extends RegionBinding implements ClickListener.ClickCallback {

    /**
     * Slots 2 to 4 come from this table, slot 0 is the root and slot 1 the image view, which gives
     * the array size of 5 used below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.textView58, 3);
        sViewsWithIds.put(R.id.regionrecycler, 4);
    }
    // listeners
    @Nullable
    public final ClickListener onImageViewClick;

    public RegionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RegionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as the search field and slot 1 as the image view, in RegionBinding's
        // order of root first and component last.
        super(root
            , (EditText) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        onImageViewClick = new ClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2 so the first pass attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((RegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable RegionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * sourceId is ignored because only one listener exists; with no view model set, the tap does
     * nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        RegionViewModel viewModel = mViewModel;


        if (viewModel != null) {


            viewModel.countData.setValue(1);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the listener; a pass triggered solely by setViewModel (bit 0x1)
        // does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(onImageViewClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.null
    flag mapping end*/
}
