/*
 * Binds a ConstraintLayout catalog screen that has no variables. It maps twelve id-tagged views
 * into a 13-slot array and hands nine of them to CarCatalogBinding. After construction,
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears the
 * flag, so this class sets no view content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lormelio.cars.R;
import com.google.android.material.card.MaterialCardView;

public final class CarCatalogBindingImpl extends CarCatalogBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView9, 1);
        sViewsWithIds.put(R.id.catname, 2);
        sViewsWithIds.put(R.id.constraintLayout5, 3);
        sViewsWithIds.put(R.id.textView70, 4);
        sViewsWithIds.put(R.id.textView69, 5);
        sViewsWithIds.put(R.id.scrollView2, 6);
        sViewsWithIds.put(R.id.textView34, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.textView35, 9);
        sViewsWithIds.put(R.id.recyclerView2, 10);
        sViewsWithIds.put(R.id.textView21, 11);
        sViewsWithIds.put(R.id.textView44, 12);
    }

    public CarCatalogBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CarCatalogBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // By position, catname (2) and imageView9 (1) come first, then the RecyclerViews from
        // slots 8 and 10, textView21 (11) cast to MaterialCardView, and the text views from slots
        // 7, 9, 5 and 4. Slots 3, 6 and 12 are mapped but not passed on.
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1], (RecyclerView) bindings[8], (RecyclerView) bindings[10], (MaterialCardView) bindings[11], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[4]);
        // Overwritten by invalidateAll at the end of the constructor, which sets the flag to 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 1 from invalidateAll, means executeBindings has not
            // run since the last invalidation.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored; nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
