/*
 * Requests an ads session id and passes the result to a ResultCallback. After the same
 * connectivity check as the other jobs, it awaits the service call. On a successful response
 * carrying a sid, it stamps the current time into shared preferences before handing the response
 * to the repository. No connection reports error 2; an exception reports error 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.SessionResponse

suspend fun getAdsSessionIdJob(
    label: String,
    countryCode: String,
    repository: RetrofitRepository,
    onResultCallback: ResultCallback<SessionResponse>,
) {
    val cm = AppPrefs.context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
    val isConnected: Boolean =
        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

    if (isConnected) {
        val sessionIdService = RetroApi.retrofitService.getAdsSessionId(label,countryCode)

        try {
            val response = sessionIdService.await()
            if(response.isSuccessful) {
                if(response.body()?.sid!=null) {
                    // The timestamp is written only when the sid is present; apply stores it
                    // without blocking, and the response reaches the repository either way.
                    AppPrefs.sharedPref.edit()
                        .putLong("ads_session_time", System.currentTimeMillis()).apply()
                }
            }
            repository.onResponseStatusReceived(response, onResultCallback)
        } catch (e: Exception) {
            // Failures are not logged here; each one reaches onError.
            onResultCallback.onError(1, "")
        }

    } else {
        onResultCallback.onError(2, "")
    }
}
