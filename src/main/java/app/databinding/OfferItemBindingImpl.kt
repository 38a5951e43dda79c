/*
 * Binds one OfferItem into a row, putting its icon in the image view and its name in the title.
 * Changes are recorded as bits in mDirtyFlags under the object lock, and the rebind that
 * requestRebind asks for ends in executeBindings. That method takes and clears the flags in one
 * locked step and writes to the views only when a relevant bit is set.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lormelio.cars.dataprovider.OfferItem

/**
 * Slots 1 and 2 of the mapped bindings must hold the image and text views; if the layout puts
 * other views there, these casts throw ClassCastException.
 */
class OfferItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : OfferItemBinding(bindingComponent, root, bindings[1] as ImageView, bindings[2] as TextView) {

    /**
     * -1 sets every bit, so the row counts as pending until init's invalidateAll narrows the flags
     * to bit 2.
     */
    var mDirtyFlags: Long = -1L

    init {
        this.imageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    /**
     * Bit 1 marks the item as changed. Property id 3 matches setVariable.
     */
    override fun setOfferItem(item: OfferItem?) {
        this.mOfferItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var textValue: String? = null
        var iconResValue: Int? = null
        // Reading and zeroing under one lock means a setOfferItem that races with this call either
        // lands in this pass or leaves bit 1 set for the next one.
        val flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0
            pending
        }
        val offerItem = this.mOfferItem
        // Mask 3 covers bit 1 from setOfferItem and bit 2 from invalidateAll.
        val changed = flags and 3L
        if (changed != 0L && offerItem != null) {
            iconResValue = offerItem.icon
            textValue = offerItem.name
        }
        if (changed != 0L) {
            // With no item the icon stays null, so the image keeps its previous resource while the
            // title is cleared to null.
            if (iconResValue != null) {
                this.imageView.setImageResource(iconResValue)
            }
            TextViewBindingAdapter.setText(this.titleText, textValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 2 is inside mask 3, so a full rebind redraws both image and title.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are registered by this class, so returning false means a field change
     * never triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 3 is accepted; any other id returns false and leaves the current item untouched.
        if (3 == variableId) {
            setOfferItem(variable as OfferItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}
