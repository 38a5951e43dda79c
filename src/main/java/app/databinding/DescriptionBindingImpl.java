/*
 * Resolves the location search views from the inflated root and turns back-image clicks into a
 * write of 1 to the model's goBack. setModel and invalidateAll mark bits in mDirtyFlags and ask
 * for a rebind. executeBindings then consumes those bits, but only the invalidateAll bit causes
 * work. The model itself is looked up only at click time.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lormelio.cars.R;

import app.callback.ClickListener;
import app.destination.LocationSearchViewModel;

public final class DescriptionBindingImpl extends DescriptionBinding implements ClickListener.ClickCallback {

    /**
     * Gives mapBindings the array slots for the listed ids. Slot 0, the root layout, and slot 1,
     * the back image, come from outside this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.textView58, 3);
        sViewsWithIds.put(R.id.desrecycler, 4);
    }

    @Nullable
    public final ClickListener onBackImageClick;
    /**
     * Begins as all ones. invalidateAll in the constructor replaces this with 2 before the first
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public DescriptionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DescriptionBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (EditText) bindings[3], (AppCompatImageView) bindings[1],
                (RecyclerView) bindings[4], bindingComponent);
        this.backImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        onBackImageClick = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((LocationSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable LocationSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock. A change made during the bind pass
        // therefore stays pending rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 2 from invalidateAll, 2 & 2 is nonzero and the listener is set. With flags 1
        // from setModel, the test fails and the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImage.setOnClickListener(onBackImageClick);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // A single read of the field keeps the null check and the use consistent. A null model
        // makes the click a no-op, whatever sourceId is.
        LocationSearchViewModel viewModel = this.viewModel;

        if (viewModel != null) {

            viewModel.goBack.setValue(1);
        }
    }

}
