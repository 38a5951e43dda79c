/*
 * Holds the currency screen's state: a back signal set from the layout, and the regions shown,
 * which RegionList filters on each search call. RegionList is given viewModelScope, so work it
 * starts there ends when this view model is cleared.
 */
package app.currency

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region.RegionList
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.RegionModel
import com.mixpanel.android.mpmetrics.MixpanelAPI

class CurrencyViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to 1 by the binding when the back image is tapped.
     */
    @JvmField
    val goBack = MutableLiveData<Int>()
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    private val regionList = RegionList(viewModelScope)

    /**
     * The regions shown, each with its currency.
     */
    val currencyLiveDataRef: LiveData<List<RegionModel>> = regionList.shown

    fun search(text: String) = regionList.search(text)
}
