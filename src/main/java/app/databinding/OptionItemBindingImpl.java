/*
 * Binds an OptionModel to an option row made of a check icon, a name text and a price text.
 * setVariable routes variable id 3 to setOptionModel, which stores the model, sets dirty bit 1 and
 * requests a rebind; invalidateAll instead sets bit 2. executeBindings copies and clears the flags
 * under the lock. If bit 1 or 2 was set, it reads the model's selected flag and display strings
 * and pushes them to the views. A null model yields the unchecked icon and null texts.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.OptionModel;


public final class OptionItemBindingImpl extends OptionItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the separator has an id. The icon, name and price views in slots 1 to 3 are located
        // through their layout binding tags, which the constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.itemsep, 4);
    }

    public OptionItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private OptionItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation. executeBindings tests mask 3, so it redraws from
            // the current model even if setOptionModel was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false, and nothing is stored.
        if (3 != variableId) {
            return false;
        }
        setOptionModel((OptionModel) variable);
        return true;
    }

    @Override
    public final void setOptionModel(OptionModel optionModel) {
        this.mOptionModel = optionModel;
        synchronized (this) {
            // OR-ing keeps bit 2 from a pending invalidateAll, so both reasons survive until the
            // next executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean optionModelSelected = null;
        String optionModelPriceDisplay;
        String optionModelValueDisplay;
        Drawable iconDrawable = null;
        // Copying and zeroing under the lock means a model set during binding raises a fresh flag
        // and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OptionModel optionModel = this.mOptionModel;
        if ((3 & dirtyFlags) != 0) {
            if (optionModel != null) {
                optionModelSelected = optionModel.getSelected();
                optionModelPriceDisplay = optionModel.getPriceDisplay();
                optionModelValueDisplay = optionModel.getValueDisplay();
            } else {
                optionModelValueDisplay = null;
                optionModelPriceDisplay = null;
            }
            // safeUnbox turns a null Boolean, as when the model is null, into false, so the
            // unchecked icon is chosen.
            boolean selected = ViewDataBinding.safeUnbox(optionModelSelected);
            if ((3 & dirtyFlags) != 0) {
                if (selected) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            int iconRes;
            // For example, a selected model gives checked_icon; a null model gives unchecked_icon,
            // with null name and price text.
            if (selected) {
                iconRes = R.drawable.checked_icon;
            } else {
                iconRes = R.drawable.unchecked_icon;
            }
            // The drawable is resolved with the icon view's own context, so that context's theme
            // applies.
            iconDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(), iconRes);
        } else {
            optionModelValueDisplay = null;
            optionModelPriceDisplay = null;
        }
        // Views are touched only when bit 1 or 2 was set; with flags at 0 the method changes
        // nothing.
        if ((3 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
            TextViewBindingAdapter.setText(this.nameText, optionModelValueDisplay);
            TextViewBindingAdapter.setText(this.priceText, optionModelPriceDisplay);
        }
    }
}
