/*
 * Routes many library callbacks through one object, casting the constructor's delegate to whatever
 * type the invoked callback expects and using mode where one callback has two behaviours. A push
 * notification that is opened is reported to Mixpanel and GA4 with the open time, the date and the
 * timezone, plus every additional-data pair. A finished task either completes a Google sign-in on
 * LoginActivity (mode 1) or launches the Play review flow on MainActivity2 (any other mode). The
 * remaining overrides forward to a store operation, to the Remote Config helpers (mode 7 or not),
 * to a latch release, or to the model download handler.
 */
package app.events

import android.content.Intent
import android.os.Bundle
import app.region2.AppPrefs
import com.lormelio.cars.app.CarRentalBase
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.main.MainActivity2
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import java.io.File
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import com.google.android.play.core.review.ReviewInfo
import store.StoreOperation
import timber.log.Timber

class EventHandler<T>(val delegate: Any?, val mode: Int) :
    OneSignal.OSNotificationOpenedHandler,
    OnCompleteListener<T>,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {

    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val application: CarRentalBase = delegate as CarRentalBase
        // extract open time
        val zone = ZoneId.systemDefault()
        // The current UTC moment, formatted as date and time with a literal T and no offset or
        // fraction.
        val osOpenTime = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val openDate = OffsetDateTime.now(zone).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        // This is the local hour and minute in the system zone.
        val openTime = LocalDateTime.now().atZone(zone).format(DateTimeFormatter.ofPattern("HH:mm"))
        val props = JSONObject().apply {
            put("rn_open_time", openTime)
            // Mixpanel receives the UTC timestamp under rn_open_date, while GA4 below receives the
            // local dd-MM-yyyy date under the same key.
            put("rn_open_date", osOpenTime)
            put("rn_timezone", zone.id)
        }
        val fbProps = Bundle().apply {
            putString("rn_open_time", openTime)
            putString("rn_open_date", openDate)
            putString("rn_timezone", zone.id)
        }
        val additionalData = result.notification.additionalData
        // Each additional-data value is stringified and copied into both payloads, and it replaces
        // a built-in rn_ entry that has the same key.
        additionalData?.also { map ->
            map.keys()?.forEach { key ->
                val value = map[key].toString()
                props.put(key, value)
                fbProps.putString(key, value)
            }
        }

        // Mixpanel
        val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
        mixpanel.track("remote_notification", props)
        // GA4
        val ga4 = FirebaseAnalytics.getInstance(application.applicationContext)
        ga4.logEvent("remote_notification", fbProps)

        Timber.d("remote_notification\nmix = $props\nga4 = $fbProps")
    }

    override fun onComplete(task: Task<T>) {
        when (mode) {
            1 -> {
                val activity = delegate as LoginActivity
                // Success stores the uid, navigates, and then tracks the user; failure only hides
                // the loading bar.
                if (task.isSuccessful) {
                    Timber.d("signInWithCredential:success")
                    // The signed-in user's id is what analytics identify the user by.
                    AppPrefs.editor.putString(AppPrefs.userId, activity.auth.currentUser?.uid).apply()
                    activity.goToMainActivity()
                    // Mixpanel
                    val props = JSONObject().apply {
                        // JSONObject.put with a null value removes the key, so a missing name or
                        // email is simply absent from the event.
                        put("name", activity.auth.currentUser?.displayName)
                        put("email", activity.auth.currentUser?.email)
                        put("login_type", "Google")
                    }
                    activity.mixpanel.track("userdata", props)
                } else {
                    Timber.d("signInWithCredential:failure")
                    activity.binding.loadingBar.visibility = android.view.View.GONE
                }
            }
            else -> {
                // Any mode other than 1 expects a review-info task; an unsuccessful task is
                // silently ignored.
                val activity = delegate as MainActivity2
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    // The !! operator throws if the activity has no review manager.
                    val manager = activity.reviewManager!!
                    // Play shows the review dialog, or nothing for a no-op review.
                    manager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }

    /**
     * Runs the store operation as the guarded critical section and returns its result to the
     * guard.
     */
    override fun execute(): Any? {
        return (delegate as StoreOperation).perform()
    }

    /**
     * On the success path, mode 7 chains Remote Config activation after the fetch's Void result,
     * and any other mode pairs the fetch response with the fetched container.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (mode) {
            7 -> { FirebaseRemoteConfig.fetchAndActivateAfter(delegate as FirebaseRemoteConfig, result as Void?) }
            else -> { ConfigFetchHandler.withFetchedConfigs(delegate as ConfigFetchHandler.FetchResponse, result as ConfigContainer?) }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The value returned by Utils.releaseLatch becomes the continuation's result.
        return Utils.releaseLatch(delegate as CountDownLatch, task)
    }

    override fun onComplete(file: File) {
        // Passes the delegate, as a nullable list, together with the downloaded file to the model
        // manager.
        ModelManager.TaskHandler.Companion.onFileDownloaded(delegate as List<*>?, file)
    }
}
