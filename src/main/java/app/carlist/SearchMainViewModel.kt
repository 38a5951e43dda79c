/*
 * Runs the result list's search in stages. refreshSearch compares the stored place and dates with
 * the header and fetches a session when they differ. initialiseCarSearch resets every per-search
 * value, requests ads, asks for a new search and lists its cars from offset 0. Later pages, key
 * tabs and filtering go through startCarSearchPaged, parseKeyTabs and applyFilters, which share
 * cars, matchIds and filter. Place, dates and region are read from AppPrefs on every call.
 */
package app.carlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdLoc
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.CarSearchInitialiseResponse
import com.lormelio.cars.dataprovider.CountClassModel
import com.lormelio.cars.dataprovider.FilterModel
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.KeyTabModel
import com.lormelio.cars.dataprovider.OptionModel
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The result list's search: a session, a new search over the stored place and dates, then its
 * cars page after page, the key tabs from the sort map and the ads. mode is the search form's tab
 * (0 same drop-off, 1 different drop-off).
 */
class SearchMainViewModel(application: Application, val mode: Int) : AndroidViewModel(application) {
    @JvmField
    val dateText = MutableLiveData<String>()
    @JvmField
    val locationText = MutableLiveData<String>()
    /**
     * Positions into cars that the list shows: the selected key tab's, narrowed by the filter once
     * the search is complete.
     */
    @JvmField
    val filteredData = MutableLiveData<List<Int>>()
    @JvmField
    val loadingData = MutableLiveData<Boolean>()
    @JvmField
    val searchingData = MutableLiveData<Boolean>()
    @JvmField
    val selectedIndexData = MutableLiveData<Int>()
    /** Every car of the search so far; each page is added to it. */
    val cars = MutableLiveData<List<CarModel>>()
    val ads = MutableLiveData<List<AdsData>>()
    val keyTabsData = MutableLiveData<List<KeyTabModel>>()
    /**
     * Looked up once per view model with the app context held by AppPrefs.
     */
    val analytics: MixpanelAPI = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    /**
     * The getter returns viewModelScope, so every launched request is cancelled when the view
     * model is cleared.
     */
    val viewScope: CoroutineScope get() = viewModelScope
    /**
     * Null means no filter, and passes then lets every car through.
     */
    var filter: FilterOptionsModel? = null
    /**
     * Emptied for each new search. Every id in it must be a valid index into cars, because
     * applyFilters reads cars at each one.
     */
    var matchIds: List<Int> = listOf()
    var searchCompleted = false
    var lastShareUrl: String? = null
    var lastSearchId: String? = null
    var resultCount = 0
    /**
     * Both this and adsSessionRenewed go back to their start values at the start of every search
     * in initialiseCarSearch.
     */
    var retryCount = 0
    var adsSessionRenewed = false
    /**
     * Read once at construction and replaced by fetchAdsSession. fetchAds reads the current value
     * each time.
     */
    private var adsSessionId = AppPrefs.getSessionIdAds()
    /**
     * Starts true, so only a change from unavailable to available can restart the search.
     */
    private var networkAvailable = true

    fun setSelectedIndex(index: Int) {
        // postValue may be called from any thread. Observers get the value later on the main
        // thread, and of several quick posts only the last may arrive.
        selectedIndexData.postValue(index)
    }

    /**
     * Starts the search over when the place or the dates differ from the header's (so also the
     * first time) or a place was picked since.
     */
    fun refreshSearch() {
        val dates = AppPrefs.getSelectedDate()
        val pickUp = AppPrefs.getPickUpLocation()
        val dropOff = AppPrefs.getDropOffLocation()
        // With mode 1, pick-up Paris and drop-off Lyon the place is "Paris - Lyon". With mode 0,
        // or with no drop-off, it is the pick-up name alone, or empty when no pick-up is stored.
        val place = if (mode != 0 && dropOff != null) "${pickUp?.name} - ${dropOff.name}" else pickUp?.name ?: ""
        val time = "${dates?.startDate} ${dates?.startTime} - ${dates?.endDate} ${dates?.endTime}"
        // The header values are set before the fetch, so a second call with the same inputs and no
        // new pick does nothing.
        if (locationChanged || place != locationText.value || time != dateText.value) {
            locationChanged = false
            locationText.value = place
            dateText.value = time
            fetchSession()
        }
    }

    /** The search starts over when the network comes back before it completed. */
    fun setNetworkAvailable(available: Boolean) {
        // Going from unavailable to available mid-search launches a new session fetch. Repeated
        // availability, or any change after searchCompleted is set, does nothing.
        if (available && !networkAvailable && !searchCompleted) viewScope.launch { fetchSession() }
        networkAvailable = available
    }

    private fun fetchSession() {
        // setValue must run on the main thread; the launch in setNetworkAvailable gets there
        // because viewModelScope uses the main dispatcher.
        loadingData.value = true
        // The region's country code, or an empty one when no region is stored, is passed to
        // SessionIdCoroutine together with this view model, and the coroutine object is invoked as
        // a function.
        viewScope.launch { SessionIdCoroutine(AppPrefs.getRegion()?.countryCode ?: "", this@SearchMainViewModel)() }
    }

    /** Asks for a new search over the stored place and dates, then lists its cars. */
    fun initialiseCarSearch() {
        val dates = AppPrefs.getSelectedDate()
        val pickUp = AppPrefs.getPickUpLocation()
        // Mode 0 never sends a drop-off, even when one is stored, so its ctid goes out empty.
        val dropOff = if (mode != 0) AppPrefs.getDropOffLocation() else null
        // Every per-search value is cleared before the request, so the previous search's cars and
        // positions cannot mix into the new one.
        searchCompleted = false
        retryCount = 0
        adsSessionRenewed = false
        matchIds = listOf()
        filteredData.value = listOf()
        cars.value = listOf()
        // Ads are requested in their own coroutine, next to the search.
        fetchAds()
        loadingData.value = true
        viewScope.launch {
            // The order is end date and hour, pick-up ctid, start date and hour, session, country,
            // then drop-off ctid. Missing values go as empty strings, and times pass through
            // hourOf.
            RetrofitRepository.dataManager.getCarSearchInitialise(dates?.endDate ?: "", hourOf(dates?.endTime),
                pickUp?.ctid ?: "", dates?.startDate ?: "", hourOf(dates?.startTime), AppPrefs.getSessionId(),
                AppPrefs.getRegion()?.countryCode ?: "", dropOff?.ctid ?: "",
                object : ResultCallback<CarSearchInitialiseResponse> {
                    override fun <T> onSuccess(result: T) {
                        // The result must be a CarSearchInitialiseResponse, and its search id
                        // starts the first page. Loading is not lowered at this point.
                        startCarSearch((result as CarSearchInitialiseResponse).searchid)
                    }

                    override fun onError(code: Int, errorMessage: String) {
                        // Only loading is lowered; the cleared lists stay empty.
                        loadingData.value = false
                    }
                })
        }
    }

    fun startCarSearch(searchId: String?) {
        startCarSearchPaged(searchId, 0)
    }

    /** Asks for the search's cars from the offset on, with the sort map and the filters. */
    fun startCarSearchPaged(searchId: String?, offset: Int) {
        // The region is read when the call is made, before the coroutine starts.
        val region = AppPrefs.getRegion()
        viewScope.launch {
            // A null search id goes as empty, and the currency and country codes default to empty
            // when no region is stored.
            GetCarSearchCoroutine(searchId ?: "", AppPrefs.getSessionId(), true, true, false, true, offset,
                region?.currencyCode ?: "", region?.countryCode ?: "", this@SearchMainViewModel).run()
        }
    }

    fun parseKeyTabs(sortmap: Map<String, List<Int>>?) {
        // Null leaves the current tabs. Otherwise each sort-map entry becomes one tab in the map's
        // order, so {price: [4, 1]} gives one tab listing cars 4 and 1.
        sortmap?.let { keyTabsData.value = it.map { (key, positions) -> KeyTabModel(key, positions) } }
    }

    /** Shows the selected key tab's cars that pass the filter. */
    fun applyFilters() {
        val all = cars.value.orEmpty()
        // matchIds [5, 2, 7] with car 2 failing the filter gives [5, 7], in matchIds' order.
        filteredData.value = matchIds.filter { passes(all[it].filter) }
    }

    private fun passes(car: FilterModel?): Boolean {
        // A car with no FilterModel fails any selected option and any passenger or bag minimum
        // above 0.
        val f = filter ?: return true
        return picked(f.carClass, car?.carClass) && picked(f.policies, car?.policies) &&
            picked(f.pickUpNonAirportLocation, car?.pickUpNonAirportLocation) &&
            picked(f.pickUpAirportLocation, car?.pickUpAirportLocation) && picked(f.agency, car?.agency) &&
            picked(f.features, car?.options) && picked(f.sites, car?.sites) &&
            (car?.passengers ?: 0) >= (f.passengers?.selectedVal ?: 0) && (car?.bags ?: 0) >= (f.bags?.selectedVal ?: 0) &&
            inRange(f.prices, car?.price)
    }

    /** True when no option is selected, or the car holds the index of a selected one. */
    private fun picked(options: List<OptionModel>?, indices: List<Int>?): Boolean {
        // Options A, B and C with B and C selected give [1, 2]. A car listing [0, 2] passes, and
        // one listing [0] or nothing fails.
        val selected = options.orEmpty().withIndex().filter { it.value.selected == true }.map { it.index }
        return selected.isEmpty() || indices.orEmpty().any { it in selected }
    }

    /** The slider's positions index the price values. */
    private fun inRange(prices: CountClassModel?, price: Int?): Boolean {
        val values = prices?.values ?: return true
        // Values [20, 40, 60, 80] with selectedVal 1 and selectedValMax 2 give 40..60, so 50
        // passes and 70 fails. No selection means the full range, and a position outside values
        // lets every price through, as does a car with no price.
        val low = values.getOrNull(prices.selectedVal ?: 0) ?: return true
        val high = values.getOrNull(prices.selectedValMax ?: values.lastIndex) ?: return true
        return price == null || price in low..high
    }

    /** Asks for the ads of the stored place and dates, when the region shows ads. */
    fun fetchAds() {
        val region = AppPrefs.getRegion()
        val dates = AppPrefs.getSelectedDate()
        val pickUp = AppPrefs.getPickUpLocation()
        // Nothing is requested unless the region's adsAvailability is true and both dates and
        // pick-up are stored.
        if (region?.adsAvailability != true || dates == null || pickUp == null) return
        // Without a drop-off, the pick-up is used for both ends.
        val dropOff = AppPrefs.getDropOffLocation() ?: pickUp
        val pickUpAt = AdLoc(pickUp.displayType?.displayName, pickUp.kayakId)
        // Both the different and the same drop-off payloads are built every time, and both go to
        // GetAdsCoroutine.
        val different = AdDifferentDropOff(dates.startDate, dates.endDate, pickUpAt,
            AdLoc(dropOff.displayType?.displayName, dropOff.kayakId), hourOf(dates.startTime), hourOf(dates.endTime))
        val same = AdSameDropOff(dates.startDate, dates.endDate, pickUpAt, hourOf(dates.startTime))
        // The raw time texts are passed in ObjectRef holders whose element starts as the stored
        // value.
        val startTime = Ref.ObjectRef<Any?>().apply { element = dates.startTime }
        val endTime = Ref.ObjectRef<Any?>().apply { element = dates.endTime }
        viewScope.launch {
            // adsSessionId is read at this point, so a session set by fetchAdsSession is used from
            // the next call on.
            GetAdsCoroutine(adsSessionId, different, same, this@SearchMainViewModel, region.countryCode ?: "",
                pickUp, dropOff, dates.startDate ?: "", startTime, dates.endDate ?: "", endTime).run()
        }
    }

    /** Gets a new ads session, then asks for the ads again. */
    fun fetchAdsSession() {
        viewScope.launch {
            RetrofitRepository.dataManager.getAdsSessionId(AppPrefs.getSessionId(), object : ResultCallback<SessionResponse> {
                override fun <T> onSuccess(result: T) {
                    // A missing sid becomes empty, and fetchAds then runs again with the new
                    // value.
                    adsSessionId = (result as SessionResponse).sid ?: ""
                    fetchAds()
                }

                // A failure keeps the old ads session and requests no ads.
                override fun onError(code: Int, errorMessage: String) {}
            })
        }
    }

    /** The hour (0 to 23) of a time such as "9am" or "3pm"; 12 when it has no such form. */
    private fun hourOf(time: String?): Int {
        // "9am" gives 9, "3pm" gives 15, "12am" gives 0 and "12pm" gives 12. "9:30am", "3PM" and
        // null give 12, because only a bare number with a lower-case suffix parses.
        val hour = time?.removeSuffix("am")?.removeSuffix("pm")?.toIntOrNull() ?: return 12
        return hour % 12 + if (time.endsWith("pm")) 12 else 0
    }

    companion object {
        /** Set when a place is picked; the list searches again when it shows next. */
        var locationChanged = false
    }
}
