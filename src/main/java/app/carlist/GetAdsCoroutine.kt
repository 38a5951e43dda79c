/*
 * Requests the inline ads for a car search and feeds the response back into SearchMainViewModel.
 * run passes the session, both drop-off ad settings, the view model's mode and the country to
 * dataManager.getAdsList, together with a GetAdsCallback. The callback does its work on the main
 * dispatcher in viewModel.viewScope. On success it sorts the ads by rank into viewModel.ads and
 * tracks an analytics event with the location pair, the dates and the ad count. On error the view
 * model's adsSessionRenewed flag decides whether to fetch a new ads session or only track the
 * failure.
 */
package app.carlist

import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.AdsResponse
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.Comparator

class GetAdsCoroutine(
    private val sessionId: String,
    private val differentDropOff: AdDifferentDropOff,
    private val sameDropOff: AdSameDropOff,
    private val viewModel: SearchMainViewModel,
    private val countryCode: String,
    private val pickupLocation: LocationListModel?, private val dropOffLocation: LocationListModel?,
    private val startDate: String, private val startTime: Ref.ObjectRef<Any?>,
    private val endDate: String, private val endTime: Ref.ObjectRef<Any?>) {
    suspend fun run() {
        RetrofitRepository.dataManager.getAdsList(
            sessionId, differentDropOff, sameDropOff,
            viewModel.mode, countryCode,
            GetAdsCallback(
                viewModel, pickupLocation, dropOffLocation,
                startDate, startTime, endDate, endTime))
    }

    /**
     * startTime and endTime are mutable holders, and the callback reads their element only when a
     * response arrives. Events therefore report whatever time they hold at that moment, not the
     * value they held when the callback was built.
     */
    class GetAdsCallback(
        private val viewModel: SearchMainViewModel,
        private val pickupLocation: LocationListModel?, private val dropOffLocation: LocationListModel?,
        private val startDate: String, private val startTime: Ref.ObjectRef<Any?>,
        private val endDate: String, private val endTime: Ref.ObjectRef<Any?>)
        : ResultCallback<AdsResponse> {
        private class AdsRankComparator internal constructor() : Comparator<AdsData> {
            override fun compare(ads1: AdsData, ads2: AdsData): Int {
                // compareValues sorts by rank ascending and puts a null rank before any non-null
                // one; sortedWith is stable, so ads with equal ranks keep the server's order.
                return compareValues(ads1.rank, ads2.rank)
            }
        }
        
        override fun onError(code: Int, errorMessage: String) {
            // Only the first error triggers a new ads session; after adsSessionRenewed is set, every
            // later error is just tracked.
            viewModel.viewScope.launch(Dispatchers.Main) {
                Timber.tag("ADsFlow").d("ads response error = $errorMessage")
                if (!viewModel.adsSessionRenewed) {
                    viewModel.fetchAdsSession()
                    viewModel.adsSessionRenewed = true
                } else {
                    try {
                        val data = JSONObject()
                        data.put(
                            "Location", StringBuilder().append(pickupLocation?.name ?: "")
                            .append("-").append(dropOffLocation?.name ?: "").toString())
                        data.put(
                            "Date", "$startDate ${startTime.element} - $endDate ${endTime.element}")
                        data.put("Error", errorMessage)
                        viewModel.analytics.track("Ads not loaded", data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun <T> onSuccess(result: T?) {
            // Launched on the main dispatcher because assigning LiveData.value must happen on the
            // main thread.
            viewModel.viewScope.launch(Dispatchers.Main) {
                // A null result, or one that is not an AdsResponse, is dropped silently: ads stay
                // unchanged and no analytics event is sent.
                result?.let {
                    if (it is AdsResponse) {
                        val adsList: List<AdsData>? = it.inlineItems
                        // A null inlineItems sets ads to null, while an empty list sets it to an
                        // empty list; both are reported below as "No ads".
                        viewModel.ads.value =
                            if (adsList != null) adsList.sortedWith(
                                AdsRankComparator()
                            )
                            else null
                        Timber.tag("ADsFlow").d("ads response count= ${adsList?.size}")
                        val analytics = viewModel.analytics
                        val location = (pickupLocation?.name ?: "").toString() + "-" +  (dropOffLocation?.name ?: "").toString()
                        val date = "$startDate ${startTime.element} - $endDate ${endTime.element}"
                        try {
                            val data = JSONObject()
                            data.put("Location", location)
                            data.put("Date", date)
                            // Null and empty are treated alike here, so both record "Ads not
                            // loaded" with the No ads flag instead of a count.
                            if (adsList == null || adsList.isEmpty()) {
                                data.put("No ads", true)
                                analytics.track("Ads not loaded", data)
                            } else {
                                data.put("Ads count", adsList.size)
                                analytics.track("Ads loaded", data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

}
