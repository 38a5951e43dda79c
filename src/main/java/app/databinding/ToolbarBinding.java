/*
 * Binds a toolbar layout that has no variables. A single dirty flag is raised on construction and
 * on invalidation, and cleared when bindings run, so a rebind only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends StubBinding {
    /**
     * Any nonzero value means bindings are pending.
     */
    public long dirtyFlags;

    public ToolbarBinding(View view, DataBindingComponent component) {
        // Maps one view from the layout; the root ConstraintLayout lands in bindings[0].
        this(view, component, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private ToolbarBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, although no value is stored.
        return true;
    }
}
