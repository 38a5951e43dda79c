/*
 * Starts a car search for pick-up and drop-off dates and hours plus origin and destination ids,
 * reporting the result through a ResultCallback. Without Wi-Fi, cellular or ethernet transport on
 * the active network it reports error 2 and sends nothing. Otherwise the eight values go to the
 * service in the order they arrive, the awaited response goes to the repository, and any exception
 * reports error 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.CarSearchInitialiseResponse
import timber.log.Timber

suspend fun getCarSearchInitialiseJob(
    dropoffdatecano: String,
    dropoffhour: Int,
    originctid : String,
    pickupdatecano : String,
    pickuphour : Int,
    sid : String,
    countryCode: String,
    destinationctid : String,
    repository: RetrofitRepository,
    onResultCallback: ResultCallback<CarSearchInitialiseResponse>,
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
        // The argument order must match the service method's parameters, since the dates and ids
        // are all strings and the hours both ints, so a swap would still compile.
        val carSearchInitialiseService = RetroApi.retrofitService.getCarSearchInitialise(
            dropoffdatecano,
            dropoffhour,
            originctid,
            pickupdatecano,
            pickuphour,
            sid,
        countryCode,
        destinationctid
        )
        try {
            val response = carSearchInitialiseService.await()
            repository.onResponseStatusReceived(response, onResultCallback)
        } catch (e: Exception) {
            Timber.d("errror" + e.message)
            // The callback gets only code 1 with empty text.
            onResultCallback.onError(1, "")
        }

    } else {
        onResultCallback.onError(2, "")
    }
}
