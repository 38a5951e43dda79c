/*
 * Binds a ConstraintLayout card that has nine id-tagged views and no variables, handing five of
 * them to MultiViewBinding. The constructor maps a 10-slot array with the root at 0 and wires the
 * views. It then calls invalidateAll, which sets the dirty flag to 1 and requests a rebind.
 * executeBindings only clears that flag, so this class sets no text or images.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormelio.cars.R;

public final class CardBindingImpl extends MultiViewBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 1, 2, 3 and 5 (materialCardView, guidelineh1, adimg, ad_car_img) are mapped but
        // not exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.materialCardView, 1);
        sViewsWithIds.put(R.id.guidelineh1, 2);
        sViewsWithIds.put(R.id.adimg, 3);
        sViewsWithIds.put(R.id.logoimg, 4);
        sViewsWithIds.put(R.id.ad_car_img, 5);
        sViewsWithIds.put(R.id.textView23, 6);
        sViewsWithIds.put(R.id.textView24, 7);
        sViewsWithIds.put(R.id.textView14, 8);
        sViewsWithIds.put(R.id.close_img, 9);
    }

    public CardBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // By position, close_img (9) becomes closeImage, logoimg (4) becomes logoImage,
        // textView14 (8) becomes titleText, textView23 (6) becomes headlineText, and textView24 (7)
        // becomes messageText.
        super(bindingComponent, root, (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7]);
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
            // Nonzero means an invalidation is still waiting for executeBindings to clear it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, so a caller never gets false here.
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
