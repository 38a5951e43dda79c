/*
 * Holds the search form's state as LiveData: the chosen places, the date and time labels, the
 * choice of same or different drop-off, and the ads. refreshLocations reloads all of them from
 * AppPrefs, storing default dates if none are saved, and then starts the ads session; the retry
 * fields are used by that session. It also records when ads are shown and maps location types for
 * ad requests.
 */
package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.json.JSONObject

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 0 for the same drop-off place, 1 for a different one.
     */
    @JvmField
    val tabPosition = MutableLiveData(0)
    @JvmField
    val pickupLocation = MutableLiveData<LocationListModel?>()
    @JvmField
    val dropoffLocation = MutableLiveData<LocationListModel?>()
    @JvmField
    val startDateLabel = MutableLiveData<String>()
    @JvmField
    val endDateLabel = MutableLiveData<String>()
    @JvmField
    val startTimeText = MutableLiveData<String>()
    @JvmField
    val endTimeText = MutableLiveData<String>()
    @JvmField
    val selectedIndex = MutableLiveData<Int>()
    /**
     * The ads for the stored search, ordered by rank; null until they arrive.
     */
    val adsList = MutableLiveData<List<AdsData>?>()

    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    val scope = viewModelScope
    /**
     * Retries of the ads session after a 429 or 445, at most maxRetries, each after timeoutMillis.
     */
    var counter = 0
    val maxRetries = 3
    val timeoutMillis = 3000L

    /**
     * Short day name, two-digit day of month and short month name, written in the default locale.
     */
    private val labelFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM")

    fun setSelectedIndex(index: Int) {
        // The index is posted, so this can be called off the main thread; if several calls come
        // quickly, only the last index may be delivered.
        selectedIndex.postValue(index)
    }

    /**
     * A null value reads as 0, the same drop-off choice.
     */
    fun getTabPosition(): Int = tabPosition.value ?: 0

    /**
     * Reads the stored pick-up and drop-off locations and dates again, and asks for the ads that
     * go with them.
     */
    fun refreshLocations() {
        // The stored places are read again on every call, so a pick saved elsewhere appears the
        // next time this runs.
        pickupLocation.value = AppPrefs.getPickUpLocation()
        dropoffLocation.value = AppPrefs.getDropOffLocation()

        // Before the first pick nothing is stored: the search starts today at 10am and ends
        // tomorrow, the calendar's own defaults.
        val dates = AppPrefs.getSelectedDate() ?: SelectedDateModel(
            LocalDate.now().toString(), LocalDate.now().plusDays(1).toString(), "10am", "10am"
        ).also { AppPrefs.saveSelectedDate(it) }
        // Stored dates must be ISO yyyy-MM-dd text; LocalDate.parse throws on anything else.
        startDateLabel.value = LocalDate.parse(dates.startDate).format(labelFormatter)
        endDateLabel.value = LocalDate.parse(dates.endDate).format(labelFormatter)
        startTimeText.value = dates.startTime
        endTimeText.value = dates.endTime

        // Starts after the labels are set, in viewModelScope. The session id is read from AppPrefs
        // when the coroutine runs, not when refreshLocations is called.
        scope.launch {
            SessionIdCoroutine(AppPrefs.getSessionId(), this@SearchViewModel).execute()
        }
    }

    /**
     * Records that an ad was put in front of the user: in the popup, or in the split screen before
     * the partner site.
     */
    fun trackAdClick(ad: AdsData, popup: Boolean) {
        // An error while building or sending the event is printed and swallowed, so tracking
        // doesn't interrupt the ad flow; an ad without a site is sent with an empty provider.
        try {
            mixpanel.track("Viewed ads", JSONObject().also {
                it.put("Provider", ad.site ?: "")
                it.put("Ads_placement", if (popup) "Popup" else "Split")
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The ad request's label for a location type: "ap" is an airport, other types keep their name.
     */
    fun toLocationLabel(type: String?): String? = if (type == "ap") "airport" else type
}
