/*
 * Requests the impression for impressionId through the shared data manager and only logs what
 * comes back. Success and error are each logged with Timber from a coroutine launched on the main
 * dispatcher in the view model's viewScope, and no view-model state is changed.
 */
package app.carlist

import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ImpressionCoroutine(
    private val impressionId: String, private val viewModel: SearchMainViewModel
) {
    suspend operator fun invoke() {


        RetrofitRepository.dataManager.getImpression(impressionId,
            object :
                ResultCallback<Any> {
                override fun <T> onSuccess(resultObj: T) {


                    viewModel.viewScope.launch(Dispatchers.Main) {

                        Timber.d("impressionres=$resultObj")

                    }


                }

                // The error code is ignored; only the message is logged, under the same
                // "impressionres" prefix as a success.
                override fun onError(code: Int, errorMessage: String) {

                    viewModel.viewScope.launch(Dispatchers.Main) {


                        Timber.d("impressionres=$errorMessage")

                    }


                }
            })
    }
}
