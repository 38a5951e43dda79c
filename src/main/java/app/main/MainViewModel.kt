/*
 * Backs the main screen with one analytics client and three tasks: sending the install
 * attribution, registering super properties, and identifying the user. Each task reads the region,
 * the user and other preferences from AppPrefs when it is called, so it uses whatever is stored at
 * that moment. The attribution result comes back through a ResultCallback and only writes a
 * preference or a log line.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.UDCollectionBody
import com.lormelio.cars.dataprovider.UDCollectionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val resultEvent = MutableLiveData<Int>()
    val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(application, "YOUR_MIXPANEL_TOKEN")
    val scope = viewModelScope

    /**
     * Sends the install attribution (user data collection) to the backend once; udc_done is
     * stored when the backend has taken it.
     */
    fun saveUDC(gpsAdid: String, adid: String, gclid: String, msclkid: String, fbclid: String, route: String) {
        val region = AppPrefs.getRegion()
        // The body mixes stored values with the analytics distinct id and the app's display name.
        // A missing region leaves country and currency null, and lastSeen is the send time in
        // epoch milliseconds, written as a decimal string.
        val body = UDCollectionBody(
            uid = AppPrefs.getUserId(),
            distinctId = mixpanel.distinctId,
            productionAppTitle = getApplication<Application>().getString(R.string.app_name),
            route = route,
            countryCode = region?.countryCode,
            gclid = gclid,
            msclkid = msclkid,
            fbclid = fbclid,
            adid = adid,
            gpsAdid = gpsAdid,
            lastSeen = System.currentTimeMillis().toString(),
            currency = region?.currencyCode,
            label = AppPrefs.getLabel(),
            pseudoId = AppPrefs.getInstanceId(),
        )
        // The request is launched in viewModelScope, so it doesn't start if the view model has
        // already been cleared.
        scope.launch {
            RetrofitRepository.dataManager.setUserData(body, object : ResultCallback<UDCollectionResponse?> {
                override fun <T> onSuccess(result: T) {
                    // The flag is written only on success; after a failure nothing is stored.
                    AppPrefs.editor.putBoolean(AppPrefs.udcDone, true)
                    AppPrefs.editor.apply()
                }

                override fun onError(code: Int, errorMessage: String) {
                    Timber.tag("UDC-FLOW").d("setUserData failed $code $errorMessage")
                }
            })
        }
    }

    /**
     * Every event from here on carries the user's language, currency and install source.
     */
    fun initAnalytics() {
        val props = JSONObject()
        props.put("Language", AppPrefs.primaryLanguage)
        // JSONObject.put with a null value removes the key, so when no region is stored the
        // Currency property is left out. A missing organic preference is registered as an empty
        // string.
        props.put("Currency", AppPrefs.getRegion()?.currencyCode)
        props.put("organic", AppPrefs.sharedPref.getString(AppPrefs.organic, ""))
        mixpanel.registerSuperProperties(props)
    }

    /**
     * Ties the analytics events to the signed-in user, when there is one.
     */
    fun identifyUser() {
        val uid = AppPrefs.getUserId()
        // With an empty id, identify is not called, so events keep the current distinct id.
        if (uid.isNotEmpty()) {
            mixpanel.identify(uid)
        }
    }
}
