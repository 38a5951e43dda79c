/*
 * Asks the repository for a session id using the given key and country code. On success it stores
 * the returned sid in preferences on the main dispatcher through the view model's scope. Errors
 * are ignored, and a result of any other type is skipped, so the saved id then stays unchanged.
 */
package app.main

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

 suspend
    fun MainViewModel.getSessionId(key: String, countryCode: String) : Unit
{


    RetrofitRepository.dataManager.getSessionId(key, countryCode, object : ResultCallback<SessionResponse> {
        override fun <T> onSuccess(result: T) {
            scope.launch(Dispatchers.Main) {

                if (result is SessionResponse) {


                    var sessionId = result.sid
                    Timber.d("sessionId=$sessionId")

                    AppPrefs.editor.putString(AppPrefs.sessionId, sessionId)
                    AppPrefs.editor.apply()



                }
            }
        }

        override fun onError(code: Int, errorMessage: String) {

        }
    })


}
