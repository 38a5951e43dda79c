/*
 * Loads the details of one search result and delivers them through a ResultCallback. It checks
 * that the active network has Wi-Fi, cellular or ethernet transport, and reports error 2 without a
 * request if not. The ids, currency and country go to one service call whose awaited response is
 * passed to the repository; an exception there reports error 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.CarDetailModel
import timber.log.Timber

suspend fun getCarDetailsJob(
    searchid: String,
    sid: String,
    resultid: String,
    currency : String,
    countryCode : String,
    repository: RetrofitRepository,
    onResultCallback: ResultCallback<CarDetailModel>,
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
        val carDetails = RetroApi.retrofitService.getCarDetails(
            searchid,
            sid,
            resultid,
            currency,
            countryCode
        )
        try {
            // await suspends the coroutine until the call ends, so a failed request surfaces here
            // as an exception.
            val response = carDetails.await()
            repository.onResponseStatusReceived(response, onResultCallback)
        } catch (e: Exception) {
            Timber.d("errror" + e.message)
            onResultCallback.onError(1, "")
        }

    } else {
        onResultCallback.onError(2, "")
    }
}
