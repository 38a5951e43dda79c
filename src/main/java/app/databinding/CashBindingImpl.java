/*
 * Resolves the screen's views from the inflated root and sends back-image clicks to the model's
 * goBack value. Calls to setModel and invalidateAll record work as bits in mDirtyFlags and request
 * a rebind. executeBindings later takes a snapshot of those bits and acts only on the listener
 * bit. The model is read when the click happens, not bound into any view.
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
import app.currency.CurrencyViewModel;

public final class CashBindingImpl extends CashBinding implements ClickListener.ClickCallback {

    /**
     * Maps extra view ids to slots in the array that mapBindings fills. Slots 0 and 1, cast below
     * to the root layout and the back image, are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.textView58, 3);
        sViewsWithIds.put(R.id.cashrecycler, 4);
    }

    @Nullable
    public final ClickListener onBackImageClick;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 2 before any
     * rebinding runs.
     */
    public long mDirtyFlags = -1L;

    public CashBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CashBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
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
            setModel((CurrencyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable CurrencyViewModel viewModel) {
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
        // Copying and clearing the flags under one lock means a setModel that arrives while
        // bindings run keeps its bit pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 2, set by invalidateAll, attaches the listener. After setModel alone the
        // snapshot is 1, and 1 & 2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImage.setOnClickListener(onBackImageClick);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The model is read once into a local, so the null check and the call see the same object.
        // With no model the click is ignored, and sourceId is never checked.
        CurrencyViewModel viewModel = this.viewModel;

        if (viewModel != null) {

            viewModel.goBack.setValue(1);
        }
    }

}
