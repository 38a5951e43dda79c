/*
 * Implements six callback interfaces in one generic class. Through apply it reads values from
 * databases and statements and runs a transport-context query. It also parses Crashlytics JSON
 * values, saves a completed task's string result as the stored instance id, forwards a Facebook
 * feature flag, and chains Remote Config's step after a fetch. Only apply and onCompleted branch
 * on kind; onComplete, parse and then act the same for every instance. The type parameter T only
 * types the Task that onComplete receives.
 */
package androidx.room

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import com.facebook.FacebookSdk
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import app.region2.AppPrefs
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import store.LocalDataStore
import timber.log.Timber

// One class serving several callbacks; kind selects which body runs.
class InstanceIdListener<T>(@JvmField val kind: Int) :
    Function<Any?, Any?>,
    OnCompleteListener<T>,
    FeatureManager.Callback,
    LocalDataStore.RowMapper<Any?, Any?>,
    CrashlyticsReportJsonTransform.ObjectParser<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * Kinds 0, 1 and 2 each read one value from the argument. Every other kind runs the
     * transport-context query, so the argument must then be an SQLiteDatabase.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        // Both size reads return a long, which comes back boxed as Any?.
        0 -> (input as SupportSQLiteDatabase).getMaximumSize()
        1 -> (input as SupportSQLiteDatabase).getPageSize()
        2 -> (input as SupportSQLiteStatement).simpleQueryForString()
        else -> {
            // The input must be the framework SQLiteDatabase, not the support wrapper. The query
            // has no placeholders, so it gets an empty argument array. DISTINCT collapses the join
            // to one row per context; a context with three events would otherwise appear three
            // times.
            val db = input as SQLiteDatabase
            // The result is cast to List, so the TransportContextsMapper(6) mapper must yield a list.
            LocalDataStore.query(
                db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                TransportContextsMapper(6)
            ) as List<*>
        }
    }

    /**
     * Does not depend on kind.
     */
    override fun parse(reader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.parseValue(reader)
    }

    override fun onComplete(task: Task<T>) {
        // A successful result that is not a String fails the cast below and throws.
        if (task.isSuccessful()) {
            // A null result is stored as an empty string. A failed task leaves the stored instance
            // id unchanged.
            val instanceId = task.getResult() as String? ?: ""
            // Editor.apply updates the in-memory preferences at once and writes to disk in the
            // background, so the caller's thread does not wait on the write.
            AppPrefs.sharedPref.edit().putString(AppPrefs.instanceId, instanceId).apply()
            Timber.d("INSTANCE_ID = $instanceId")
        }
    }

    // Facebook FeatureManager callback.
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            // Only kind 4 reaches FacebookSdk; every other kind goes to AppEventsManager.
            4 -> FacebookSdk.b(enabled)
            else -> `AppEventsManager$start$1`.c(enabled)
        }
    }

    override fun then(input: Any?): Task<Any?> {
        // Does not depend on kind. An argument that is not a FetchResponse fails the cast.
        return FirebaseRemoteConfig.afterFetch(input as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }
}
