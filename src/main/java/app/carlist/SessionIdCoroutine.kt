/*
 * Passes getSessionId's callback result onto the main dispatcher in the view model's viewScope.
 * Both outcomes clear loadingData. Only a SessionResponse success persists sid to AppPrefs and
 * then calls initialiseCarSearch, so an error or any other result type stores nothing and starts
 * no search.
 */
package app.carlist

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gets a session id for AppPrefs.userId and countryCode, stores it, then starts the car search.
 */
class SessionIdCoroutine(
    private val countryCode: String,
    private val viewModel: SearchMainViewModel
) {
    suspend operator fun invoke() {


        RetrofitRepository.dataManager.getSessionId(AppPrefs.userId, countryCode, object :
            ResultCallback<SessionResponse> {
            override fun <T> onSuccess(resultObj: T) {


                viewModel.viewScope.launch(Dispatchers.Main) {
                    // This is cleared before the null check, so a null result still resets the
                    // loading state.
                    viewModel.loadingData.value = false
                    if (resultObj == null) {
                        return@launch
                    }
                    if (resultObj is SessionResponse) {
                        val sessionId = resultObj.sid
                        Timber.d("sessionId=$sessionId")


                        // The sid is written and applied before initialiseCarSearch is called.
                        AppPrefs.editor.putString(
                            AppPrefs.sessionId,
                            sessionId
                        )
                        AppPrefs.editor.apply()

                        viewModel.initialiseCarSearch()

                    }
                }


            }

            override fun onError(code: Int, errorMessage: String) {

                // Errors trigger no retry; the code and message are ignored.
                viewModel.viewScope.launch(Dispatchers.Main) {
                    viewModel.loadingData.value = false
                }


            }
        })
    }
}
