/*
 * Wraps each backend call of the car search and ads service in a suspend method that calls
 * RetroApi.retrofitService, awaits the reply under a 60-second timeout and reports the outcome
 * through a ResultCallback. Every reply goes to onResponseStatusReceived. It first stores any
 * cluster value found in a Set-Cookie header into AppPrefs, then calls onSuccess with the body or
 * onError with a code and message. Code 1 marks a caught exception, and 2 marks a null block
 * result or, in getRegions, no usable network. Any other code is the HTTP status. Callers reach
 * the shared instance through dataManager.
 */
package com.lormelio.cars.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.AdsResponse
import com.lormelio.cars.dataprovider.CarDetailModel
import com.lormelio.cars.dataprovider.CarListResponse
import com.lormelio.cars.dataprovider.CarSearchInitialiseResponse
import com.lormelio.cars.dataprovider.DestinationModel
import com.lormelio.cars.dataprovider.FLIGHTLOCModel
import com.lormelio.cars.dataprovider.IPStackRes
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.dataprovider.UDCollectionBody
import com.lormelio.cars.dataprovider.UDCollectionResponse
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class RetrofitRepository {

     companion object {
         /**
          * Created eagerly with the companion and not reassigned anywhere in this class, so
          * dataManager always returns this same object.
          */
         private var instance: RetrofitRepository = RetrofitRepository()
         val dataManager: RetrofitRepository get() = instance
     }
      /**
       * The service receives placementId before sid and sameDropOff last, an order that differs
       * from this method's parameters, so check the service signature before changing either side.
       */
      suspend fun getAdsList(
         sid: String,
         differentDropOff: AdDifferentDropOff,
         sameDropOff: AdSameDropOff,
         placementId: Int,
         countryCode: String,
         callback: ResultCallback<AdsResponse>,
     ) {
         // The block yields Unit after a handled reply or after an exception whose message is
         // non-null. It yields null only when the caught exception has a null message, because
         // e.message?.let then skips onError(1). The elvis after the block then reports code 2
         // instead.
         withTimeout(60000L) {
             // Only building the call sits outside the try, so an exception thrown while creating
             // the request reaches the caller rather than the callback.
             val response = RetroApi.retrofitService.getAdsList(placementId, sid, differentDropOff, countryCode, sameDropOff)
             try {
                 // A timeout while awaiting surfaces here as an exception with a non-null message,
                 // so it ends up as onError(1, "").
                 onResponseStatusReceived(response.await(), callback)
             } catch (e: Exception) {
                 Timber.d("errror" + e.message)
                 e.message?.let {
                     callback.onError(1, "")
                 }
             }
         } ?: callback.onError(2, "")
     }

    /**
     * Reuses the ads session id stored in AppPrefs while it is younger than 19 minutes. Otherwise
     * it requests a new one. The sid argument is used only for that network request.
     */
    suspend fun getAdsSessionId(
        sid: String,
        callback: ResultCallback<SessionResponse>) {

            // Check if valid session ID exists
            val existingSession = AppPrefs.PrefsAccessor.getSessionIdAds()
            // With no stored time the default 0 makes the age equal to the current epoch
            // milliseconds, far above the limit, so the network branch runs.
            val lastSavedTime = AppPrefs.PrefsAccessor.sharedPref.getLong("ads_session_time", 0L)
            val currentTime = System.currentTimeMillis()

            // 19 minutes in milliseconds
            val NINETEEN_MINUTES_MS = 19 * 60 * 1000L

            // Check if session is still valid (less than 19 minutes old)
            if (existingSession.isNotEmpty() &&
                (currentTime - lastSavedTime) < NINETEEN_MINUTES_MS) {

                // Return existing session as successful response
                val sessionResponse = SessionResponse(sid = existingSession)
                // A synthetic successful Response lets the cached id pass through the same handler
                // as a network reply. It has no Set-Cookie header, so the stored cluster value is
                // left unchanged.
                val successResponse = Response.success(sessionResponse)
                onResponseStatusReceived(successResponse, callback)

                // Remaining minutes are rounded down by integer division. A session saved 5
                // minutes 30 seconds ago leaves 810 seconds, logged as 13m.
                Timber.tag("ADsFlow").d("Session Already Exists. No need to call API. ${(NINETEEN_MINUTES_MS - (currentTime - lastSavedTime)) / 1000 / 60}m left  session = $existingSession")
                return
            } else {
                // Only call API if no valid existing session
                val region = AppPrefs.PrefsAccessor.getRegion()
                val countryCode = region?.countryCode ?: ""

                // If the region is missing, ads are unavailable or the country code is empty, the
                // method returns without invoking the callback at all, so callers get no result in
                // that case.
                if (region != null && region.adsAvailability && countryCode.isNotEmpty()) {
                    withTimeout(60000L) {
                        val response = RetroApi.retrofitService.getAdsSessionId(sid, countryCode)
                        try {
                            onResponseStatusReceived(response.await(), callback)
                        } catch (e: Exception) {
                            Timber.d("errror" + e.message)
                            e.message?.let {
                                callback.onError(1, "")
                            }
                        }
                    } ?: callback.onError(2, "")
                }
            }
    }

    suspend fun getCarDetails(
        searchid: String,
        sid: String,
        resultid :String,
        currency :String,
        countryCode :String,
        callback: ResultCallback<CarDetailModel>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getCarDetails(searchid, sid, resultid, currency, countryCode)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    suspend fun getCarSearchInitialise(
        dropoffdatecano: String,
        dropoffhour: Int,
        originctid: String,
        pickupdatecano: String,
        pickuphour: Int,
        sid: String,
        countryCode: String,
        destinationctid: String,
        callback: ResultCallback<CarSearchInitialiseResponse>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getCarSearchInitialise(dropoffdatecano, dropoffhour, originctid, pickupdatecano, pickuphour, sid, countryCode, destinationctid)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * All flags, the count c, currency and country code go to the service unchanged and in the
     * declared order, and none is checked here.
     */
    suspend fun getCarSearchList(
        searchid: String,
        sid: String,
        getsort: Boolean,
        providerdata: Boolean,
        includeopaques: Boolean,
        includefilters: Boolean,
        c: Int,
        currency: String,
        countryCode: String,
        callback: ResultCallback<CarListResponse>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getCarSearchList(searchid, sid, getsort, providerdata, includeopaques, includefilters, c, currency, countryCode)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * A non-null empty list from the server still counts as success and reaches onSuccess.
     */
    suspend fun getDestination(
        queryString: String,
        callback: ResultCallback<List<DestinationModel>>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getDestination(queryString)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    suspend fun getFlightDestination(
        queryString: String,
        callback: ResultCallback<List<FLIGHTLOCModel>>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getFlightDestination(queryString)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * The url is handed over as given, and with body type Any whatever the converter yields is
     * passed on unchanged.
     */
    suspend fun getImpression(
        url: String,
        callback: ResultCallback<Any>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getImpression(url)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    suspend fun getIpStack(
        ip: String,
        callback: ResultCallback<IPStackRes>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getIpStack(ip)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    suspend fun getLocationList(
        query: String,
        locType: String,
        locSubType: String,
        countryCode: String,
        callback: ResultCallback<List<LocationListModel>>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getLocationList(query, locType, locSubType, countryCode)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * Unlike the other calls, this one first checks the active network using the Context held by
     * AppPrefs, and skips the request when no suitable transport is reported.
     */
    suspend fun getRegions(
        callback: ResultCallback<List<RegionModel>>,
    ) {
        withTimeout(60000L) {
                val context = AppPrefs.PrefsAccessor.context
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // activeNetwork can be null. Then getNetworkCapabilities returns null and
                // isConnected falls back to false.
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)

                // Only Wi-Fi, cellular and Ethernet count as connected. Any other transport, such
                // as VPN alone, is treated as offline.
                val isConnected = capabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
                if (isConnected) {

                val response = RetroApi.retrofitService.getRegions()
                try {
                    onResponseStatusReceived(response.await(), callback)
                } catch (e: Exception) {
                    Timber.d("errror" + e.message)
                    e.message?.let {
                        callback.onError(1, "")
                    }
                }
            }else{
               // No usable transport gives code 2, the same code the elvis after the block gives,
               // so callers cannot tell these two cases apart.
               callback.onError(2, "")

           }
        } ?: callback.onError(2, "")


    }

    /**
     * key and countryCode are sent as they are, and the returned SessionResponse reaches the
     * callback without being stored here.
     */
    suspend fun getSessionId(
        key: String,
        countryCode: String,
        callback: ResultCallback<SessionResponse>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.getSessionId(key, countryCode)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * The body is posted as given, and its reply passes through the same header and status
     * handling as the reads.
     */
    suspend  fun setUserData(
        body: UDCollectionBody,
        callback: ResultCallback<UDCollectionResponse>,
    ) {
        withTimeout(60000L) {
            val response = RetroApi.retrofitService.setUserData(body)
            try {
                onResponseStatusReceived(response.await(), callback)
            } catch (e: Exception) {
                Timber.d("errror" + e.message)
                e.message?.let {
                    callback.onError(1, "")
                }
            }
        } ?: callback.onError(2, "")
    }

    /**
     * Headers are scanned before the status is checked, so a cluster cookie is saved even from an
     * error reply.
     */
    internal fun <T> onResponseStatusReceived(response: Response<T>, callback: ResultCallback<T>) {
        Timber.d("success" + response)
        for (header in response.headers()) {
            Timber.d("headerlist " + header.first)
            // Header names match in any case, as HTTP defines them.
            if (header.first.equals("set-cookie", ignoreCase = true)) {
                // For "a=1; cluster=eu2; Path=/" the parts are "a=1", " cluster=eu2" and "
                // Path=/". Only the middle one matches, and after removing "cluster=" the stored
                // value keeps its leading space: " eu2".
                if (header.second.contains("cluster")) {
                    val parts = header.second.split(";")
                    for (part in parts) {
                        if (part.contains("cluster")) {
                            val clusterval = part.replace( "cluster=", "")
                            Timber.d("settingcluster = $clusterval")
                            // The write is applied once per matching part, so when several parts
                            // contain the word, the last one is what remains stored.
                            AppPrefs.PrefsAccessor.editor.putString(AppPrefs.clusterVal, clusterval)
                            AppPrefs.PrefsAccessor.editor.apply()
                        }
                    }

                }

            }
        }
        if (response.isSuccessful) {
            try {
                Timber.d("successbody" + response.body())
                // A successful status with no body, such as 204, makes !! throw, and the catch
                // reports code 1. An exception thrown by onSuccess itself lands in the same catch,
                // so onError can follow an onSuccess.
                val serverResponse = response.body()!!
                callback.onSuccess(serverResponse)

            }catch (e: Exception){
                Timber.d("error" + e.message)
                callback.onError(1, "")
            }

        } else {
            try {
                // Reading the error body can throw. That goes to the outer catch and becomes code
                // 1 with an empty message.
                val responseString = response.errorBody()?.string() ?: ""
                var errorString = responseString
                try {
                    // Create JSONObject from given string
                    val errorJson = JSONObject(responseString)
                    // "message" takes precedence over "error". For status 400 with {"error":"bad
                    // date"} the callback gets onError(400, "bad date"), and a body with neither
                    // key keeps the raw JSON text.
                    if (errorJson.has("message")) {
                        errorString = errorJson.getString("message")

                    } else if (errorJson.has("error")) {
                        errorString = errorJson.getString("error")

                    }

                } catch (ex: Exception) {
                    ex.printStackTrace();
                    // Reached for a body that is not a JSON object, where errorString still holds
                    // the raw text, possibly empty.
                    Timber.d( "errorString = $errorString")

                }
                // The HTTP status is passed through as given, alongside the parsed or raw message.
                callback.onError(response.code(), errorString)
            } catch (e: Exception) {
                Timber.d("error"+e.message)
                e.printStackTrace()
                callback.onError(1, "")

            }

        }
    }


}
