/*
 * Reads the Play install referrer once the referrer client reports setup, stores the acquisition
 * route in preferences and, while the udcDone flag is unset, sends a record with the advertising
 * id, click id and route through the activity's view model. The connected client is read back from
 * the activity's installReferrerClient field. Analytics are started through the view model only
 * after an OK result.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.region2.AppPrefs
import app.region2.logMessage
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.lormelio.cars.ui.main.MainActivity2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class InstallReferrerListener(val activity: MainActivity2) :

    InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {


        // Only OK does any work. The two logged codes, and any other code, which matches no
        // branch, leave preferences untouched and skip initAnalytics.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {

                try {
                    val response = activity
                        .
                        installReferrerClient
                        .installReferrer

                    val referrerUrl: String = response
                        .installReferrer

                    val referrerClickTime = response
                        .referrerClickTimestampSeconds

                    val appInstallTime = response
                        .installBeginTimestampServerSeconds

                    val instantExperienceLaunched = response
                        .googlePlayInstantParam

                    var gclid = response
                        .installReferrer


                    // Example: a referrer of utm_medium=ads&gclid=abc splits on the marker into
                    // utm_medium=ads& and abc, so index 1 gives abc. Without the marker the click
                    // id falls back to empty.
                    if (gclid?.contains("gclid=") == true) {
                        gclid = (gclid.split("gclid="
                            .toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())[1]
                        logMessage("Google Click ID= " + gclid)
                    } else {
                        gclid = ""
                    }



                    val infoList = referrerUrl.split("&")

                    // Builds a key-to-value map. For example, utm_source=x&utm_medium=organic
                    // gives utm_medium mapped to organic. If a key repeats, associate keeps its
                    // last value.
                    val params = infoList.associate {
                        val (left, right) = it.split("=".toRegex()).toTypedArray()
                        left to right
                    }

                    // organic maps to o and ads maps to a. Anything else, including a missing
                    // utm_medium, maps to unknown. The same route is stored here and passed to
                    // saveUDC below.
                    val route =
                        if (params["utm_medium"] == "organic") "o" else if (params["utm_medium"] == "ads") "a" else "unknown"
                    AppPrefs.editor.putString(AppPrefs.organic, route)
                    AppPrefs.editor.apply()


                    // This flag gates the record so it is sent only while the flag is false. This
                    // listener reads the flag but never sets it.
                    val hasDoneUDC =

                        AppPrefs
                            .
                        sharedPref.getBoolean(AppPrefs.udcDone, false)

                    logMessage("hasDoneUDC " + hasDoneUDC)


                    if (!hasDoneUDC) {
                        // Runs on IO because getAdvertisingIdInfo blocks and must not be called on
                        // the main thread. The coroutine is bound to the activity's lifecycle.
                        activity.
                        lifecycleScope.
                        launch(Dispatchers.IO) {
                            var advertisingId = ""



                            // If the lookup throws or returns a null id, advertisingId stays empty
                            // and saveUDC is still called.
                            try {
                                val id = AdvertisingIdClient
                                    .getAdvertisingIdInfo(activity).id
                                if (id != null) {
                                    advertisingId = id
                                }


                            } catch (e: Exception
                            ) {
                                Timber.tag("UDC-FLOW").e(e)
                            }

                            activity.
                            viewModel.saveUDC(
                                advertisingId,
                                "", gclid,
                                "",
                                "", route
                            )
                        }
                    }


                    Timber.d("playstore = " + route)
                    Timber.d("playstore = " + appInstallTime)
                } catch (e: Exception) {
                    // A failure anywhere in the block above is only printed, and initAnalytics
                    // below still runs.
                    e.printStackTrace()
                }
                // Sits outside the try, so analytics start on every OK result, even when parsing
                // failed.
                activity.
                viewModel.initAnalytics()

            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->

                Timber.d("playstore = not support")

            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->

                Timber.d("playstore = service unavailable")
        }
    }

    /**
     * Disconnects are ignored, and nothing here reconnects or retries.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }



}
