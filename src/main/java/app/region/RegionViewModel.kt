/*
 * Holds the region screen's state. Creating it starts the region load in viewModelScope through
 * RegionList, exposes that list's shown regions read-only, and lets search narrow them. It also
 * records each region change as an analytics event.
 */
package app.region

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.RegionModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class RegionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to 1 by the binding when the back image is tapped.
     */
    @JvmField
    val countData = MutableLiveData<Int>()
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    private val regionList = RegionList(viewModelScope)
    val regionsLiveData: LiveData<List<RegionModel>> = regionList.shown

    fun search(text: String) = regionList.search(text)

    fun trackRegionChange(newRegion: RegionModel, previousRegion: RegionModel?) {
        val props = JSONObject().apply {
            // Without a previous region the name is null, and JSONObject.put with null leaves that
            // key out of the event.
            put("Previous Region", previousRegion?.countryName)
            put("New Region", newRegion.countryName)
        }
        mixpanel.track("Clicked Region", props)
    }
}
