/*
 * Binds a section-header layout that has no variables. The constructor looks up four views by id
 * plus the root, hands three of them to the superclass and clears the root's tag. Dirty state
 * lives in mDirtyFlags under the object lock, and executeBindings only zeroes it, so a rebind
 * never changes any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

/**
 * Binding for a layout with no variables or expressions. Its views are only looked up and passed
 * to the superclass.
 */
public final class SectionHeaderBindingImpl extends SectionHeaderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root; slot 4 is filled but
        // never read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView67, 1);
        sViewsWithIds.put(R.id.itemsep, 2);
        sViewsWithIds.put(R.id.textView68, 3);
        sViewsWithIds.put(R.id.imageView35, 4);
    }

    /**
     * Starts with every bit set, so pending bindings are reported until invalidateAll leaves only
     * the single full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    /**
     * The 5 is the length of the bindings array: the root in slot 0 plus the four ids mapped in
     * the static block.
     */
    public SectionHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SectionHeaderBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The casts depend on slot order: slot 2 goes in as a plain View, slots 1 and 3 as
        // TextViews. Changing the id map shifts them.
        super(bindingComponent, root, (View) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use when they
     * write them.
     */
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id and ignores the value, so callers are told that any variable was
     * accepted.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    /**
     * No observables are registered here, so there is never a field change to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here, so a rebind only clears the dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
