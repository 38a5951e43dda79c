/*
 * Fetches a car search results list and reports it through a ResultCallback. It needs an active
 * network with Wi-Fi, cellular or ethernet transport, and otherwise reports error 2 with no
 * request. The search and session ids, four flags, c, currency and country go to one service call.
 * The awaited response goes to the repository, and any exception reports error 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.CarListResponse
import timber.log.Timber

suspend fun getCarSearchListJob(
    searchid: String,
    sid: String,
    getsort: Boolean,
    providerdata: Boolean,
    includeopaques: Boolean,
    includefilters: Boolean,
    c: Int,
    currency : String,
    countryCode : String,
    repository: RetrofitRepository,
    onResultCallback: ResultCallback<CarListResponse>,
) {
    val cm = AppPrefs.context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
    // Transports other than these three, such as Bluetooth alone, count as offline here.
    val isConnected: Boolean =
        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

    if (isConnected) {
        val carList = RetroApi.retrofitService.getCarSearchList(
            searchid,
            sid,
            getsort,
            providerdata,
            includeopaques,
            includefilters,
            c,
            currency,
            countryCode
        )
        try {
            val response = carList.await()
            repository.onResponseStatusReceived(response, onResultCallback)
        } catch (e: Exception) {
            Timber.d("errror" + e.message)
            onResultCallback.onError(1, "")
        }

    } else {
        onResultCallback.onError(2, "")
    }
}
