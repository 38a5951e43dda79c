/*
 * Runs one page request of a car search and feeds the result back into SearchMainViewModel on the
 * main dispatcher. A successful response stores the share URL, search id, filters, count, sort
 * tabs and car list, and saves the agency logos to AppPrefs. If the server reports the search as
 * unfinished, the view model either restarts the search with startCarSearch or continues with
 * startCarSearchPaged. Once complete, it posts CompletedData on EventBus, selects index 8 and
 * tracks an analytics event. Retries use the shared retryCount, capped at 15.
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

class SearchListCoroutine(
    private val searchId: String,
    private val sessionId: String,
    private val getSort: Boolean,
    private val providerData: Boolean,
    private val includeOpaques: Boolean,
    private val includeFilters: Boolean,
    private val offset: Int,
    private val currencyCode: String,
    private val countryCode: String,
    private val viewModel: SearchMainViewModel,
) {
    suspend operator fun invoke() {

        RetrofitRepository.dataManager.getCarSearchList(searchId,
            sessionId,
            getSort,
            providerData,
            includeOpaques,
            includeFilters,
            offset,
            currencyCode,
            countryCode,
            object :
                ResultCallback<CarListResponse> {
                override fun <T> onSuccess(resultObj: T) {




                    // searchingData is cleared before the null check, so a null result still ends
                    // the searching state, and then nothing else changes.
                    viewModel.viewScope.launch(Dispatchers.Main) {
                        viewModel.searchingData.value = false
                        if (resultObj == null) {
                            return@launch
                        }
                        Timber.d("getCarSearchList = $resultObj")
                        // A result of any other type is dropped after logging, with no further
                        // state change.
                        if (resultObj is CarListResponse) {
                            // The comparison with false sends a response whose error is null to
                            // the error branch, the same as error == true.
                            if (resultObj.error == false) {


                                viewModel.lastShareUrl = resultObj.shareURL
                                viewModel.lastSearchId = resultObj.searchid
                                viewModel.filter = resultObj.filterData

                                // When the server omits resultcount, 30 is used, and this value is
                                // later passed to startCarSearchPaged.
                                viewModel.resultCount = resultObj.resultcount ?: 30
                                viewModel.parseKeyTabs(resultObj.sortmap)
                                viewModel.cars.value = resultObj.carset!!
                                // The logos are serialised to JSON under agencyLogoObj, and the
                                // put takes effect once apply is called.
                                AppPrefs.editor.putString(
                                    AppPrefs.agencyLogoObj,
                                    Gson().toJson(resultObj.agencyLogos)
                                )

                                AppPrefs.editor.apply()


                                // A missing completed flag counts as not completed, so null keeps
                                // the search going.
                                viewModel.searchCompleted = resultObj.completed == true


                                // Unfinished search: an empty list restarts the whole search, and
                                // a non-empty list asks for the next page with resultCount.
                                if (viewModel.searchCompleted == false) {

                                    if (viewModel.cars.value.isNullOrEmpty()) {
                                        // retryCount goes up on each empty restart, so restarts
                                        // stop once it reaches 15 and the search then stays
                                        // unfinished.
                                        if(viewModel.retryCount<15){
                                            viewModel.retryCount++
                                            viewModel.loadingData.value = true
                                            viewModel.startCarSearch(searchId)
                                        }

                                    } else {
                                        viewModel.startCarSearchPaged(searchId, viewModel.resultCount)
                                    }



                                } else {

                                    EventBus.getDefault().post(CompletedData(true))
                                    viewModel.setSelectedIndex(8)

                                    //event tracking
                                    try {
                                        // Analytics sits in a try block, so a JSON or tracking
                                        // failure only prints a stack trace and the completion
                                        // steps above still hold.
                                        val props = JSONObject()
                                        props.put("ResultLoaded", "Fully loaded")
                                        props.put("Fully loaded time", System.currentTimeMillis())
                                        props.put("Result count", viewModel.cars.value?.size)
                                        viewModel.analytics.track("Result loaded", props)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }


                            } else {


                                // Error id 30 calls fetchAds and leaves searchCompleted unchanged.
                                // Any other id, or missing errorDetails (id null, not 30), ends
                                // the search as completed, as a finished success does.
                                if (resultObj.errorDetails?.id == 30) {
                                    viewModel.fetchAds()
                                } else {
                                    viewModel.searchCompleted = true
                                    viewModel.setSelectedIndex(8)
                                    EventBus.getDefault().post(CompletedData(true))



                                    //event tracking
                                    try {
                                        val props = JSONObject()
                                        props.put("ResultLoaded", "Fully loaded")
                                        props.put("Fully loaded time", System.currentTimeMillis())
                                        props.put("Result count", viewModel.cars.value?.size)
                                        viewModel.analytics.track("Result loaded", props)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }


                }

                // Code and message are ignored. If the search is already completed, nothing
                // happens besides clearing searchingData. An empty list retries under the same cap
                // of 15. A partly loaded list is kept and marked complete, with no analytics
                // event.
                override fun onError(code: Int, errorMessage: String) {

                    viewModel.viewScope.launch(Dispatchers.Main) {
                        viewModel.searchingData.value = false
                        if (viewModel.searchCompleted == false) {
                            if (viewModel.cars.value.isNullOrEmpty()) {
                                if (viewModel.retryCount < 15) {
                                    viewModel.retryCount++
                                    viewModel.loadingData.value = true
                                    viewModel.startCarSearch(searchId)
                                }

                            } else {
                                viewModel.searchCompleted = true
                                viewModel.setSelectedIndex(8)
                                EventBus.getDefault().post(CompletedData(true))
                            }
                        }
                    }


                }
            })
    }
}
