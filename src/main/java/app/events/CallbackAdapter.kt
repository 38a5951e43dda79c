/*
 * Bundles several single-method callbacks into one object. Only onCompleted reads mode: 1 routes
 * the flag to FacebookSdk.e, and any other value routes it to the AppEventsManager start helper.
 * The other overrides ignore mode: apply always throws, parse and extract delegate, and onComplete
 * saves a successful task's string result in AppPrefs.
 */
package app.events

import android.content.Context
import android.util.JsonReader
import app.region2.AppPrefs
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.platforminfo.LibraryVersionComponent
import store.LocalDataStore
import timber.log.Timber

class CallbackAdapter(val mode: Int) : OnCompleteListener<Any>, FeatureManager.Callback, LocalDataStore.RowMapper<Any?, Any?>,
    LibraryVersionComponent.VersionExtractor<Any?>, CrashlyticsReportJsonTransform.ObjectParser<Any?> {

    /**
     * This never returns normally; the incoming value is cast to Throwable and becomes the cause
     * of the thrown SynchronizationException.
     */
    override fun apply(value: Any?): Any? {
        val e = value as Throwable?
        throw SynchronizationException("Timed out while trying to acquire the lock.", e)
    }

    override fun parse(reader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.d(reader)
    }

    override fun extract(context: Any?): String? {
        // A null context and a null installer name both yield an empty string, so callers never
        // receive null.
        return (context as Context?)?.let { it.packageManager.getInstallerPackageName(it.packageName) } ?: ""
    }

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            1 -> FacebookSdk.e(enabled)
            else -> `AppEventsManager$start$1`.b(enabled)
        }
    }

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // Store the instance ID
            val token = task.result as String? ?: ""

            AppPrefs.editor.putString(AppPrefs.instanceId, token)
            // Commits the string queued on the shared editor just above.
            AppPrefs.editor.apply()
            Timber.d("INSTANCE_ID = $token")
        }
    }
}
