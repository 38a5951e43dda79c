/*
 * Fetches one page of car search results and merges it into SearchMainViewModel, driving further
 * requests until the server reports the search as complete. run passes the search parameters and a
 * CarSearchCallback to dataManager.getCarSearchList, and the callback works on the main dispatcher
 * in viewModel.viewScope. Each successful page is appended to viewModel.cars and updates the share
 * URL, search id, filters, sort tabs and stored agency logos. While the search is incomplete, the
 * callback restarts the search if no cars have arrived yet and otherwise asks for the next page.
 * searchCompleted, retryCount, resultCount and cars live in the view model and are shared by the
 * success and error paths.
 */
package app.carlist

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.CarListResponse
import com.lormelio.cars.dataprovider.CompletedData
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

class GetCarSearchCoroutine(
    private val searchId: String,
    private val sessionId: String,
    private val getSort: Boolean,
    private val providerData: Boolean,
    private val includeOpaques: Boolean,
    private val includeFilters: Boolean,
    private val offset: Int,
    private val currencyCode: String,
    private val countryCode: String,
    private val viewModel: SearchMainViewModel) {
    suspend fun run() {
        RetrofitRepository.dataManager.getCarSearchList(
            searchId, sessionId, getSort, providerData,
            includeOpaques, includeFilters, offset, currencyCode, countryCode,
            CarSearchCallback(viewModel, searchId))
    }

    /**
     * searchId is passed unchanged to startCarSearch and startCarSearchPaged; run always supplies
     * a non-null value.
     */
    class CarSearchCallback (private val viewModel: SearchMainViewModel, private val searchId: String?): ResultCallback<CarListResponse> {
        /**
         * Once searchCompleted is true, errors are ignored apart from clearing the loading flag.
         */
        override fun onError(code: Int, errorMessage: String) {
            viewModel.viewScope.launch(Dispatchers.Main) {
                // The flag is cleared before any branch, so it stays false unless the retry branch
                // starts a new request and sets it back to true.
                viewModel.loadingData.value = false
                if (!viewModel.searchCompleted) {
                    // An empty list counts like null: with no cars yet the whole search is started
                    // again, and with at least one car the next page is requested.
                    if (null == viewModel.cars.value || viewModel.cars.value!!.isEmpty()) {
                        // retryCount is shared with the success path, so retries from both paths
                        // together stop once it reaches 15.
                        if (viewModel.retryCount < 15) {
                            viewModel.retryCount += 1
                            viewModel.loadingData.value = true
                            viewModel.startCarSearch(searchId)
                        } else {
                            try {
                                val data = JSONObject()
                                data.put("Error", errorMessage)
                                viewModel.analytics.track("Result not loaded", data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // This branch leaves retryCount unchanged and passes the resultCount last
                        // stored by onSuccess.
                        viewModel.startCarSearchPaged(searchId, viewModel.resultCount)
                    }
                }
            }
        }

        override fun <T> onSuccess(result: T?) {
            viewModel.viewScope.launch(Dispatchers.Main) {
                viewModel.loadingData.value = false
                result?.let {
                    Timber.d("getCarSearchList = $result")
                    if (it is CarListResponse) {
                        val analytics = viewModel.analytics
                        val carSet = viewModel.cars
                        // error is compared with false, so a null error takes the else branch just
                        // like true.
                        if (it.error == false) {
                            viewModel.lastShareUrl = it.shareURL
                            viewModel.lastSearchId = it.searchid
                            viewModel.filter = it.filterData
                            Timber.d("getCarSearchList filterData = ${viewModel.filter}")

                            // resultCount takes the result count, or 30 if it is missing, and is
                            // passed on to startCarSearchPaged.
                            viewModel.resultCount = it.resultcount ?: 30
                            viewModel.parseKeyTabs(it.sortmap)
                            // The page is added to the cars so far. carset must be non-null whenever
                            // error is false; the !! throws otherwise.
                            viewModel.cars.value = viewModel.cars.value.orEmpty() + it.carset!!

                            //Agency logo array
                            val carsString = Gson().toJson(it.agencyLogos)
                            // The logos are serialized to JSON with Gson and written under the
                            // same agencyLogoObj key on every successful page.
                            AppPrefs.editor.putString(AppPrefs.agencyLogoObj, carsString)
                            AppPrefs.editor.apply()

                            // A null completed counts as not complete, so paging continues.
                            viewModel.searchCompleted = it.completed == true
                            if (!viewModel.searchCompleted) {
                                if (null == viewModel.cars.value || viewModel.cars.value!!.isEmpty()) {
                                    // Unlike onError, once retryCount has reached 15 this branch
                                    // starts no request but still sends the partial-load event
                                    // below.
                                    if (viewModel.retryCount < 15) {
                                        viewModel.retryCount += 1
                                        viewModel.loadingData.value = true
                                        viewModel.startCarSearch(searchId)
                                    }
                                } else {
                                    viewModel.startCarSearchPaged(searchId, viewModel.resultCount)
                                }
                                // This event is tracked on every incomplete page, whether or not
                                // another request was started.
                                try {
                                    val data = JSONObject()
                                    data.put("ResultLoaded", "Partially loaded")
                                    analytics.track("Result loaded", data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Completion selects index 8, posts CompletedData on the default
                                // EventBus and records the finish time with the total car count.
                                viewModel.setSelectedIndex(8)
                                EventBus.getDefault().post(CompletedData(completed = true))
                                try {
                                    val data = JSONObject()
                                    data.put("ResultLoaded", "Fully loaded")
                                    data.put("Fully loaded time", System.currentTimeMillis())
                                    // carSet is the same LiveData updated above, so this counts
                                    // every car of the search.
                                    data.put("Result count", carSet.value?.size)
                                    analytics.track("Result loaded", data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        } else {
                            val checkAds = it.errorDetails?.id == 30
                            if (checkAds) {
                                // For errorDetails id 30 only fetchAds runs; searchCompleted, cars
                                // and the loading state are left as they were.
                                viewModel.fetchAds()
                            } else {
                                // Any other error, including a missing errorDetails, ends the
                                // search the same way a completed response does and keeps the cars
                                // already loaded.
                                viewModel.searchCompleted = true
                                viewModel.setSelectedIndex(8)
                                EventBus.getDefault().post(CompletedData(completed = true))
                                try {
                                    val data = JSONObject()
                                    data.put("ResultLoaded", "Fully loaded")
                                    data.put("Fully loaded time", System.currentTimeMillis())
                                    data.put("Result count", carSet.value?.size)
                                    analytics.track("Result loaded", data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
