package androidx.room

import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import com.lormelio.cars.ui.main.MainActivity2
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
import androidx.arch.core.util.Function as Mapper
import androidx.sqlite.db.SupportSQLiteDatabase as PagingConfig
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import store.LocalDataStore
import timber.log.Timber

// One class serving several callbacks; kind selects which body runs.
class s_2<T>(@JvmField val kind: Int) :
    Mapper<Any?, Any?>,
    OnCompleteListener<T>,
    FeatureManager.Callback,
    LocalDataStore.RowMapper<Any?, Any?>,
    CrashlyticsReportJsonTransform.a_2<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * Kinds 0, 1 and 2 each read one value from the argument. Every other kind runs the
     * transport-context query, so the argument must then be an SQLiteDatabase.
     */
    override fun apply(o1: Any?): Any? = when (kind) {
        0 -> (o1 as PagingConfig).getMaximumSize()
        1 -> (o1 as PagingConfig).getPageSize()
        2 -> (o1 as SqlStatement).simpleQueryForString()
        else -> {
            val db = o1 as SQLiteDatabase
            // The result is cast to List, so the b_2(6) mapper must yield a list.
            LocalDataStore.query(
                db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                b_2(6)
            ) as List<*>
        }
    }

    /**
     * Does not depend on kind.
     */
    override fun b(reader: JsonReader): Any? {
        return CrashlyticsReportJsonTransform.f(reader)
    }

    override fun onComplete(task: Task<T>) {
        val initialValue = MainActivity2.INITIAL_VALUE
        if (task.isSuccessful()) {
            // A null result is stored as an empty string. A failed task leaves the stored instance
            // id unchanged.
            val ins = task.getResult() as String? ?: ""
            AppPrefs.sharedPref.edit().putString(AppPrefs.instanceId, ins).apply()
            Timber.d("INSTANCE_ID = $ins")
        }
    }

    // Facebook FeatureManager callback.
    override fun onCompleted(z: Boolean) {
        when (kind) {
            // Only kind 4 reaches FacebookSdk; every other kind goes to AppEventsManager.
            4 -> FacebookSdk.b(z)
            else -> `AppEventsManager$start$1`.c(z)
        }
    }

    override fun then(o1: Any?): Task<Any?> {
        // Does not depend on kind. An argument that is not a FetchResponse fails the cast.
        return FirebaseRemoteConfig.a(o1 as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }
}
