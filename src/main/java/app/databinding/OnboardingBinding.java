/*
 * Binds a layout that has no variables and no observed sources. The constructor maps the views and
 * clears the root tag, and a binding pass writes nothing, only clearing the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public final class OnboardingBinding extends BaseLayoutBinding {

    public static final SparseIntArray VIEW_INDEX_MAP;

    public long mDirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.guidelineh2, 2);
        VIEW_INDEX_MAP.put(R.id.skip, 3);
        VIEW_INDEX_MAP.put(R.id.textView24, 5);
        VIEW_INDEX_MAP.put(R.id.guidelineh1, 1);
        VIEW_INDEX_MAP.put(R.id.textView23, 4);
        VIEW_INDEX_MAP.put(R.id.allowCard, 6);
    }

    public OnboardingBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Seven slots: 0 is the root, and 1 to 6 come from VIEW_INDEX_MAP.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEX_MAP);
        final TextView allowCard = (TextView) bindings[6];
        final Guideline guidelineh1 = (Guideline) bindings[1];
        final Guideline guidelineh2 = (Guideline) bindings[2];
        final TextView skip = (TextView) bindings[3];
        final TextView textView23 = (TextView) bindings[4];
        final TextView textView24 = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 marks a pass as pending, so hasPendingBindings stays true until executeBindings
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No sources are registered, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
