/*
 * Binds an ads record and a car model onto a car detail layout. Each setter stores its value,
 * marks a dirty bit and requests a rebind, and executeBindings later takes and clears those bits
 * under the object's lock and writes only the view groups whose bits are set. Bit 1 marks the ads,
 * bit 2 the car and bit 4 a full invalidation, so the first pass after construction fills both
 * groups. The car group also loads an agency logo, whose path it finds in a JSON table kept in
 * shared preferences.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.region2.AppPrefs
import app.region2.ImageBindingAdapter
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CPCModel
import com.lormelio.cars.dataprovider.CarMainModel
import com.lormelio.cars.dataprovider.CarModel
import com.bumptech.glide.Glide
import org.json.JSONObject
import timber.log.Timber

/**
 * Each cast takes one slot of the 30-element array that mapBindings fills, and the superclass
 * receives those views as its named fields. Slots 15 to 29 are the ones sViewsWithIds assigns by
 * view id.
 */
class CarDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : CarItemBinding(
    bindingComponent,
    root,
    bindings[4] as ConstraintLayout,
    bindings[1] as ConstraintLayout,
    bindings[8] as View,
    bindings[10] as ImageView,
    bindings[9] as ImageView,
    bindings[16] as WebView,
    bindings[25] as TextView,
    bindings[26] as TextView,
    bindings[11] as TextView,
    bindings[2] as TextView,
    bindings[22] as TextView,
    bindings[3] as TextView,
    bindings[23] as TextView,
    bindings[24] as TextView,
    bindings[12] as TextView,
    bindings[13] as TextView,
    bindings[5] as TextView,
    bindings[14] as TextView,
    bindings[6] as TextView,
    bindings[27] as TextView,
    bindings[7] as TextView,
    bindings[28] as TextView,
    bindings[20] as ConstraintLayout
) {

    /**
     * Holds the pending-change bits. The init block below replaces the starting value with 4
     * before any binding runs.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Clears the tags on the bound views and the root layout, sets the root's binding tag, then
     * schedules the first full binding.
     */
    init {
        this.cpcHeaderView.setTag(null)
        this.cpcBodyView.setTag(null)
        this.cpcFooterView.setTag(null)
        this.agencyLogoView.setTag(null)
        this.carImageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.brandView.setTag(null)
        this.headlineView.setTag(null)
        this.descriptionView.setTag(null)
        this.bagsView.setTag(null)
        this.passengersView.setTag(null)
        this.cpcPriceView.setTag(null)
        this.totalPriceView.setTag(null)
        this.siteView.setTag(null)
        this.bookingButtonView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            30,
            null,
            sViewsWithIds
        )
    )

    /**
     * Sets bit 1 under the same lock executeBindings uses to take the flags. It then notifies id
     * 1, which is also the id setVariable routes here.
     */
    override fun setAdsData(ads: AdsData?) {
        this.mAdsData = ads
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setCarModel(carModel: CarModel?) {
        this.mCarModel = carModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var headlineValue: String? = null
        var descValue: String? = null
        var cpcPriceValue: String? = null
        var cpcNameValue: String? = null
        var cpcCtaValue: String? = null
        var visibility = 0
        var priceValue: String? = null
        var brandValue: String? = null
        var bagsValue: String? = null
        var passengersValue: String? = null
        var thumb: String? = null
        // Copies and clears the pending bits in one locked step, so a setter that runs during this
        // pass marks its bit for the next pass.
        var flags = synchronized(this) {
            val pending = mDirtyFlags
            mDirtyFlags = 0
            pending
        }
        val ads = this.mAdsData
        val carModel = this.mCarModel
        // Mask 5 is bit 1 (ads set) or bit 4 (invalidateAll). For example, flags 2 gives 0 and
        // skips the ads group, while flags 4 gives 4 and binds it.
        val adsChanged = flags and 5L
        if (adsChanged != 0L) {
            var cpcEstimate: CPCModel? = null
            if (ads != null) {
                cpcNameValue = ads.getSite()
                descValue = ads.getDescription()
                cpcEstimate = ads.getCpcEstimate()
                cpcCtaValue = ads.getBookingButtonText()
                headlineValue = ads.getHeadline()
            }
            val noAds = ads == null
            if (adsChanged != 0L) {
                if (noAds) {
                    flags = flags or 16L
                } else {
                    flags = flags or 8L
                }
            }
            // This is null when there are no ads or no CPC estimate, which blanks the price text.
            cpcPriceValue = cpcEstimate?.getLocalizedPrice()
            // Without ads the three CPC views are hidden.
            visibility = if (noAds) View.GONE else View.VISIBLE
        }
        // Mask 6 is bit 2 (car set) or bit 4. Flags 1 gives 0, so setting only the ads leaves the
        // car texts, image and logo untouched.
        val carChanged = 6L and flags
        if (carChanged != 0L) {
            var car: CarMainModel? = null
            if (carModel != null) {
                priceValue = carModel.getDisplayTotalPrice()
                car = carModel.getCar()
            }
            var bags: String? = null
            var passengers: String? = null
            if (car != null) {
                brandValue = car.getBrand()
                bags = car.getBags()
                thumb = car.getThumb()
                passengers = car.getPassengers()
            }
            bagsValue = bags + " " + this.bagsView.getResources().getString(R.string.bags)
            passengersValue = passengers + " " + this.passengersView.getResources().getString(R.string.passengers)
        }
        if ((flags and 5L) != 0L) {
            this.cpcHeaderView.setVisibility(visibility)
            this.cpcBodyView.setVisibility(visibility)
            this.cpcFooterView.setVisibility(visibility)
            TextViewBindingAdapter.setText(this.headlineView, headlineValue)
            TextViewBindingAdapter.setText(this.descriptionView, descValue)
            TextViewBindingAdapter.setText(this.cpcPriceView, cpcPriceValue)
            TextViewBindingAdapter.setText(this.siteView, cpcNameValue)
            TextViewBindingAdapter.setText(this.bookingButtonView, cpcCtaValue)
        }
        if (carChanged != 0L) {
            val imgView = this.agencyLogoView
            val providerCode = carModel?.getAgency()?.getProviderCode() ?: ""
            val region = AppPrefs.getRegion()
            // The stored string is a JSON object keyed by provider code, and each entry carries a
            // horizontalUrl path. An empty string means there is no table, and the path below
            // falls back to empty.
            val logos = AppPrefs.sharedPref.getString(AppPrefs.agencyLogoObj, "") ?: ""
            val logoJson: JSONObject?
            if (logos == "") {
                logoJson = null
            } else {
                Timber.d("getAgencyLogo = $logos")
                logoJson = JSONObject(logos)
            }
            // The previous car's logo is cleared first, so a car without one shows none.
            Glide.with(imgView.getContext()).clear(imgView)
            try {
                // getJSONObject and getString throw when the provider or the field is absent. The
                // throw lands in the catch, and the logo stays cleared.
                val logoPath = logoJson?.getJSONObject(providerCode)?.getString("horizontalUrl") ?: ""
                if (region != null) {
                    val fullDomainName = region.fullDomainName
                    // The region's domain is prefixed to the path with no separator. A null
                    // region, or an empty result, skips the load.
                    val logoUrl = (fullDomainName ?: "") + logoPath
                    Timber.d("agencylogo " + logoUrl)
                    if (logoUrl != "") {
                        Glide.with(imgView.getContext()).load(logoUrl)
                            .into(imgView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The try covers only the logo, so the car image and texts are still set when the logo
            // lookup fails.
            ImageBindingAdapter.loadImage(this.carImageView, thumb)
            TextViewBindingAdapter.setText(this.brandView, brandValue)
            TextViewBindingAdapter.setText(this.bagsView, bagsValue)
            TextViewBindingAdapter.setText(this.passengersView, passengersValue)
            TextViewBindingAdapter.setText(this.totalPriceView, priceValue)
        }
    }

    /**
     * Returns true while any bit is set, meaning a setter or invalidateAll has run since the last
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Sets only bit 4, which both group masks include, so the next pass rebinds the ads and car
     * views. Any bits 1 and 2 set earlier are overwritten.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Routes id 1 to setAdsData and id 3 to setCarModel, and returns false for any other id. A
     * value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setAdsData(variable as AdsData?)
        } else if (3 == variableId) {
            setCarModel(variable as CarModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps layout view ids to slots in the bindings array. The table is shared by all
         * instances and filled once when the class loads.
         */
        init {
            sViewsWithIds.put(R.id.imageView101, 15)
            sViewsWithIds.put(R.id.imageView91, 16)
            sViewsWithIds.put(R.id.guideline6, 17)
            sViewsWithIds.put(R.id.imageView47, 18)
            sViewsWithIds.put(R.id.textView33, 19)
            sViewsWithIds.put(R.id.topsec, 20)
            sViewsWithIds.put(R.id.car_card, 21)
            sViewsWithIds.put(R.id.textView24, 22)
            sViewsWithIds.put(R.id.textView25, 23)
            sViewsWithIds.put(R.id.textView26, 24)
            sViewsWithIds.put(R.id.policy1, 25)
            sViewsWithIds.put(R.id.policy2, 26)
            sViewsWithIds.put(R.id.textView311, 27)
            sViewsWithIds.put(R.id.textView441, 28)
            sViewsWithIds.put(R.id.dash2, 29)
        }
    }
}
