/*
 * Sends a user-data collection body to the server, but only when the active network has Wi-Fi,
 * cellular or Ethernet transport, and reports the outcome through the given ResultCallback. With
 * no such network it calls onError with code 2 and sends nothing. A received reply goes, with the
 * callback, to repository.onResponseStatusReceived. An exception while awaiting the reply gives
 * onError with code 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lormelio.cars.dataprovider.UDCollectionBody
import com.lormelio.cars.dataprovider.UDCollectionResponse
import timber.log.Timber
import app.region2.AppPrefs

internal suspend fun setUserDataJob(
    body: UDCollectionBody,
    repository: RetrofitRepository,
    callback: ResultCallback<UDCollectionResponse>
) {
    var isConnected = false
    val connectivity = AppPrefs.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val network = connectivity.activeNetwork
    val capabilities = if (network != null) connectivity.getNetworkCapabilities(network) else null

    if (network != null && capabilities != null &&
        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
        isConnected = true
    }

    if (!isConnected) {
        // Error code 2 signals a missing network connection
        callback.onError(2, "")
        return
    }

    val service = RetroApi.retrofitUDCService
    val response = service.setUDC(body)
    try {
        // Awaiting suspends this coroutine until the reply arrives; anything it throws lands in
        // the catch below.
        val result = response.await()
        repository.onResponseStatusReceived(result, callback)
    } catch (e: Exception) {
        Timber.d("errror" + e.message)
        // Error code 1 signals a failed request
        callback.onError(1, "")
    }
}
