/*
 * Requests the ad list for one search and publishes it to the view model. execute passes the
 * session id, both request bodies, the tab position and the country code to the data manager. The
 * callback then posts its handling to the main dispatcher in viewModel.scope, where a successful
 * response is sorted and stored in adsList.
 */
package app.search

import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class GetAdsCoroutine(
    private val sessionId: String,
    private val bodyRequestDifferentDropOff: AdDifferentDropOff,
    private val bodyRequestSameDropOff: AdSameDropOff,
    val viewModel: SearchViewModel,
    private val countryCode:String
) {

    suspend fun execute() {
        // A null tab position is sent as 0.
        RetrofitRepository.dataManager.getAdsList(
            sessionId,
            bodyRequestDifferentDropOff,
            bodyRequestSameDropOff,
            viewModel.tabPosition.value?:0,
            countryCode,
            callback = object : ResultCallback<AdsResponse> {
                override fun <T> onSuccess(response: T?) {
                    viewModel.scope.launch(Dispatchers.Main) {
                        // A success value that is not an AdsResponse leaves adsList unchanged.
                        if (response is AdsResponse) {
                            // Items are ordered by ascending rank. A null inlineItems yields null,
                            // so adsList becomes null rather than an empty list.
                            val sortedAds = response.inlineItems?.sortedBy { it.rank }
                            viewModel.adsList.value = sortedAds
                            Timber.tag("ADsFlow").d("ads response count= ${sortedAds?.size}")
                        }

                    }

                }

                // Errors are only logged, and adsList keeps its previous value.
                override fun onError(errorCode: Int, errorMessage: String) {
                    viewModel.scope.launch(Dispatchers.Main) {
                        Timber.tag("ADsFlow").d("ads response error = $errorMessage")
                    }
                }
            })

    }

}
