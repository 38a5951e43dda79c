/*
 * Binds a SliderModel to a slider card. Its showimg value picks which of the ad, logo, car and
 * close images are visible, and its title and msg fill two text views. setVariable takes variable
 * id 3, stores the model, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2.
 * executeBindings copies and clears the flags under the lock. When either bit is set, it
 * recomputes the visibilities and texts and applies them together.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lormelio.cars.dataprovider.SliderModel;

public final class SliderBindingImpl extends SliderBinding {
    public long mDirtyFlags;

    public SliderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id map is passed. All six child views, in slots 1 to 6, are found through their
        // layout binding tags, which the constructor clears next.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private SliderBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // By position, adImage and logoImage come from slots 1 and 2, titleText and messageText
        // from 3 and 4, and carImage and closeImage from 5 and 6.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.adImage.setTag(null);
        this.logoImage.setTag(null);
        this.carImage.setTag(null);
        this.closeImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Only id 3 is accepted; the model is written straight into the slider field.
        if (3 != variableId) {
            return false;
        }
        this.slider = (SliderModel) variable;
        synchronized (this) {
            // OR keeps bit 2 from a pending invalidateAll, so a full redraw is not dropped.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SliderModel sliderModel = this.slider;
        // Nonzero when bit 1 (a new model) or bit 2 (a full invalidation) is set.
        long sliderChanged = dirtyFlags & 3;
        String sliderGetTitle = null;
        int adImageVisibility = 0;
        String sliderGetMsg;
        int closeImageVisibility;
        int logoImageVisibility;
        int carImageVisibility;
        if (sliderChanged != 0) {
            int sliderGetShowimg;
            if (sliderModel != null) {
                sliderGetShowimg = sliderModel.getShowimg();
                sliderGetTitle = sliderModel.getTitle();
                sliderGetMsg = sliderModel.getMsg();
            } else {
                sliderGetMsg = null;
                sliderGetTitle = null;
                // A null model is treated as showimg 0. The car image is then VISIBLE, the ad
                // image INVISIBLE, the logo and close images GONE, and both texts are cleared.
                sliderGetShowimg = 0;
            }
            // Each of showimg 0, 1 and 2 shows exactly one of car, ad with logo, or close. Any
            // other value hides all of them: the ad image becomes INVISIBLE and the rest become
            // GONE.
            boolean showCar = sliderGetShowimg == 0;
            boolean showClose = sliderGetShowimg == 2;
            boolean showAd = sliderGetShowimg == 1;
            if (sliderChanged != 0) {
                if (showCar) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (showClose) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (showAd) {
                    dirtyFlags = (dirtyFlags | 8) | 128;
                } else {
                    dirtyFlags = (dirtyFlags | 4) | 64;
                }
            }
            carImageVisibility = showCar ? View.VISIBLE : View.GONE;
            closeImageVisibility = showClose ? View.VISIBLE : View.GONE;
            // The ad image becomes INVISIBLE rather than GONE, so it keeps its layout space. For
            // example, showimg 2 gives ad INVISIBLE, logo GONE, car GONE and close VISIBLE.
            adImageVisibility = showAd ? View.VISIBLE : View.INVISIBLE;
            // The logo follows the ad: showimg 1 makes both VISIBLE, and any other value removes
            // the logo with GONE.
            logoImageVisibility = showAd ? View.VISIBLE : View.GONE;
        } else {
            sliderGetMsg = null;
            // These zeros are never applied, because the views are updated only under the same
            // mask 3 test, which is false on this path.
            logoImageVisibility = 0;
            carImageVisibility = 0;
            closeImageVisibility = 0;
        }
        // Views are changed only after every value is computed; with neither bit set, the views
        // stay as they were.
        if ((3 & dirtyFlags) != 0) {
            this.adImage.setVisibility(adImageVisibility);
            this.logoImage.setVisibility(logoImageVisibility);
            this.carImage.setVisibility(carImageVisibility);
            this.closeImage.setVisibility(closeImageVisibility);
            TextViewBindingAdapter.setText(this.titleText, sliderGetTitle);
            TextViewBindingAdapter.setText(this.messageText, sliderGetMsg);
        }
    }
}
