package app.main

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

 suspend
    /**
     * This returns once the request is handed off. The session ID is stored later from the
     * callback.
     */
    fun MainViewModel.getSessionId(userName: String, secret: String) : Unit
{


    var dataManager = RetrofitRepository.dataManager
    dataManager.getSessionId(userName, secret, object : ResultCallback<SessionResponse> {
        override fun <T> onSuccess(o: T) {
            // Saving happens on the main dispatcher. A response that is not a SessionResponse is
            // ignored.
            scope.launch(Dispatchers.Main) {

                if (o is SessionResponse) {


                    var sessionId = (o).sid
                    Timber.d("sessionId=$sessionId")

                    AppPrefs.editor.putString(AppPrefs.sessionId, sessionId)
                    AppPrefs.editor.apply()



                }
            }
        }

        // Errors are dropped, so any stored session ID stays unchanged.
        override fun onError(code: Int, errorMessage: String) {

        }
    })


}
