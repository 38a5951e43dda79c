/*
 * Binds a provider model onto a provider card. setProvider stores the model, marks bit 1 and
 * requests a rebind, and executeBindings takes and clears the bits under the lock before writing
 * the logo, total price and rate label. invalidateAll marks bit 2, so the first pass after
 * construction runs even with no model. The model's mobile-rate flag picks the label, and Glide
 * either loads the logo or clears it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.ProviderModel
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import timber.log.Timber

/**
 * Each cast takes one slot of the 10-element array from mapBindings. Slots 4 to 9 are the ones
 * sViewsWithIds assigns by view id.
 */
class ProviderItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ProviderCardBinding(
    bindingComponent,
    root,
    bindings[9] as View,
    bindings[1] as ImageView,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[7] as MaterialCardView,
    bindings[8] as TextView,
    bindings[3] as TextView
) {

    /**
     * Bit 1 marks a new provider and bit 2 marks invalidateAll. The init block replaces the
     * starting value with 2.
     */
    var mDirtyFlags: Long = -1L

    init {
        this.logoImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.priceText.setTag(null)
        this.rateText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            10,
            null,
            sViewsWithIds
        )
    )

    /**
     * Sets bit 1 under the lock that executeBindings uses, then notifies id 3, the id setVariable
     * maps here, and schedules a rebind.
     */
    override fun setProvider(provider: ProviderModel?) {
        this.mProvider = provider
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var rateTextValue: String? = null
        var totalPriceValue: String? = null
        var logoUrl: String? = null
        // Copies and clears the bits in one locked step, so a setter that runs meanwhile marks its
        // bit for the next pass.
        var flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0
            pending
        }
        val model = this.mProvider
        // Mask 3 covers both bits, so either a new provider or invalidateAll rebinds every view.
        // With no model, the logo URL and price stay null.
        val changed = flags and 3L
        var isMobileRate: Boolean? = null
        var mobileRate: Boolean
        if (changed != 0L) {
            if (model != null) {
                isMobileRate = model.isMobileRate
                logoUrl = model.logoUrl
                totalPriceValue = model.displayTotalPrice
            }
            // safeUnbox turns a null flag into false. With no model, the label is therefore the
            // per-day text.
            mobileRate = ViewDataBinding.safeUnbox(isMobileRate)
            if (changed != 0L) {
                if (mobileRate) {
                    flags = flags or 8L
                } else {
                    flags = flags or 4L
                }
            }
            rateTextValue = this.rateText.getResources().getString(if (mobileRate) R.string.mobile_rate else R.string.per_day)
        }
        if ((flags and 3L) != 0L) {
            // The try covers only the logo, so the price and rate texts are still set if Glide
            // throws.
            try {
                Timber.d("providerlogo " + logoUrl)
                // A null or empty URL clears the logo of the provider bound before.
                if (!(logoUrl == null || logoUrl == "")) {
                    Glide.with(logoImage.getContext()).load(logoUrl)
                        .into(logoImage)
                } else {
                    Glide.with(logoImage.getContext()).clear(logoImage)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            TextViewBindingAdapter.setText(this.priceText, totalPriceValue)
            TextViewBindingAdapter.setText(this.rateText, rateTextValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so a field change never requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 3 is accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            setProvider(variable as ProviderModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps layout view ids to slots 4 to 9 of the bindings array. The table is shared by all
         * instances.
         */
        init {
            sViewsWithIds.put(R.id.top, 4)
            sViewsWithIds.put(R.id.cardeal, 5)
            sViewsWithIds.put(R.id.textView42, 6)
            sViewsWithIds.put(R.id.textView44, 7)
            sViewsWithIds.put(R.id.textView441, 8)
            sViewsWithIds.put(R.id.dash2, 9)
        }
    }
}
