/*
 * Binds one tab item. setKeyTab and setSelected each store their value, raise a dirty bit and
 * request a rebind. executeBindings then shows the tab's key as the label text and, from the
 * selected value, sets the indicator's visibility and the label's text color. The three views come
 * from a three-slot array filled without an id map.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormelio.cars.R;
import com.lormelio.cars.dataprovider.KeyTabModel;

public final class KeyTabBinding extends KeyTabBaseBinding {

    // shown only while the tab is selected
    public final android.view.View selectionIndicator;

    public KeyTabBinding(android.view.View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // With no id map passed, the constructor relies on slot 1 being the label and slot 2 the
        // indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private KeyTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.selectionIndicator = (android.view.View) bindings[2];
        this.selectionIndicator.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x4 is in both masks, 0x5 and 0x6, so the next pass writes the
                // label text, its color and the indicator visibility.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the tab model and id 2 is the selected state. Any other id returns
        // false.
        if (3 == variableId) {
            setKeyTab((KeyTabModel) variable);
        }
        else if (2 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setKeyTab(KeyTabModel keyTab) {
        this.mKeyTab = keyTab;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 section, so a new model rewrites the label text and
            // leaves the color and indicator alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called during the pass
            // raises a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KeyTabModel keyTab = mKeyTab;
        java.lang.String keyTabKey = null;
        java.lang.Boolean selected = mSelected;
        // selected ? View.VISIBLE : View.GONE
        int selectedViewVISIBLEViewGONE = 0;
        // selected ? @color/white : @color/whiteoff
        int selectedWhiteWhiteoff = 0;
        boolean selectedSafeUnbox = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves keyTabKey null, and that null is passed to setText.
            if (keyTab != null) {
                keyTabKey = keyTab.getKey();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: setSelected(true) raises 0x2. 0x2 & 0x6 is set while 0x2 & 0x5 is zero,
                // so the indicator turns VISIBLE and the label white without its text being
                // rewritten. A null selected unboxes to false, which gives GONE and whiteoff.
                selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0) {
                if (selectedSafeUnbox) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
                selectedViewVISIBLEViewGONE = selectedSafeUnbox ? View.VISIBLE : View.GONE;
                selectedWhiteWhiteoff = androidx.databinding.ViewDataBinding.getColorFromResource(label, selectedSafeUnbox ? R.color.white : R.color.whiteoff);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.selectionIndicator.setVisibility(selectedViewVISIBLEViewGONE);
            this.label.setTextColor(selectedWhiteWhiteoff);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, keyTabKey);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: keyTab
        0x2L: selected
        0x4L: initial binding
        0x8L-0x40L: branches of selected
    */
}
