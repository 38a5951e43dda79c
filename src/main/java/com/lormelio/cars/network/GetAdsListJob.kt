/*
 * Fetches the ad list for a search tab and hands it to a ResultCallback. A request is made only
 * when the active network offers Wi-Fi, cellular or ethernet transport; otherwise error 2 is
 * reported. The tab position chooses between two service calls, the awaited response goes to the
 * repository, and any exception becomes error 1.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsResponse
import timber.log.Timber

suspend fun getAdsListJob(
    tabPosition: Int,
    sid: String,
    queryDifferentDropOff: AdDifferentDropOff,
    countryCode: String,
    querySameDropOff: AdSameDropOff,
    repository: RetrofitRepository,
    onResultCallback: ResultCallback<AdsResponse>,
) {
    val cm = AppPrefs.context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    // With no active network, capabilities stays null and isConnected is false.
    val capabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
    val isConnected: Boolean =
        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

    if (isConnected) {
        // Tab 0 sends the same drop-off query; any other value, negative included, sends the
        // different drop-off one.
        val adsList = if (tabPosition != 0 ) RetroApi.retrofitService.getAdsListDifferentDropOff(
            sid,
            queryDifferentDropOff,
            countryCode
        ) else RetroApi.retrofitService.getAdsListSameDropOff(
            sid,
            querySameDropOff,
            countryCode
        )
        try {
            val response = adsList.await()
            repository.onResponseStatusReceived(response, onResultCallback)
        } catch (e: Exception) {
            Timber.d("errror" + e.message)
            onResultCallback.onError(1, "")
        }

    } else {
        onResultCallback.onError(2, "")
    }
}
