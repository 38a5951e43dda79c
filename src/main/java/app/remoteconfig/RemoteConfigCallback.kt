/*
 * Bundles four unrelated callbacks in one class, and each casts target to the type that callback
 * expects, so a target of the wrong type throws ClassCastException. Only execute() reads kind.
 * onComplete copies remote-config values into preferences, execute() runs a store operation or
 * drains a sync queue, apply() fills target with grouped cursor rows, and onCompleted forwards a
 * Graph response to ContextCreateDialog.
 */
package app.remoteconfig

import android.database.Cursor
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.region2.AppPrefs
import store.LocalDataStore
import store.StoreOperation
import app.data.tasks.SyncManager
import timber.log.Timber

/** Shared callback: remote-config fetch listener, execute() work, cursor row mapper and
 * Graph response callback; [kind] selects the execute() branch. */
class RemoteConfigCallback<T>(val target: Any, val kind: Int) :
    OnCompleteListener<T>, DaemonRequest.Callback, SynchronizationGuard.CriticalSection<Any?>, LocalDataStore.RowMapper<Any, Any?> {

    override fun onComplete(task: Task<T>) {
        val remoteConfig = target as FirebaseRemoteConfig
        // A failed fetch writes nothing, so the preferences keep whatever values they held before.
        if (task.isSuccessful) {
            // toBoolean() is true only for "true" in any letter case, so an empty or missing value
            // gives false; the other flags are stored as raw strings.
            val skipLogin = remoteConfig.getString("SkipLogin").toBoolean()
            val hasHotel: String = remoteConfig.getString("HasHotel")
            val hasFlight: String = remoteConfig.getString("HasFlight")
            val hasAds: String = remoteConfig.getString("HasAds")
            val hasPopAds: String = remoteConfig.getString("HasPopAds")
            val book: String = remoteConfig.getString("BookButton")

            // skipLogin is written through a new editor from sharedPref, while the other keys
            // share AppPrefs.editor, and each apply() queues its write.
            AppPrefs.sharedPref.edit().putBoolean("skipLogin", skipLogin).apply()
            AppPrefs.editor.putString(AppPrefs.hasHotel, hasHotel)
            AppPrefs.editor.apply()
            AppPrefs.editor.putString(AppPrefs.hasFlight, hasFlight)
            AppPrefs.editor.apply()
            AppPrefs.editor.putString(AppPrefs.hasAds, hasAds)
            AppPrefs.editor.apply()
            AppPrefs.editor.putString(AppPrefs.hasPopAds, hasPopAds)
            AppPrefs.editor.apply()
            AppPrefs.editor.putString(AppPrefs.book, book)
            AppPrefs.editor.apply()

            Timber.d("remoteconfig HasHotel = $hasHotel")
            Timber.d("remoteconfig HasFlight = $hasFlight")
            Timber.d("remoteconfig HasAds = $hasAds")
            Timber.d("remoteconfig HasPopAds = $hasPopAds")
            Timber.d("remoteconfig BookButton = $book")
            Timber.d("remoteconfig skipLogin= $skipLogin")
        }
    }

    /* SynchronizationGuard.CriticalSection.execute */
    override fun execute(): Any? = when (kind) {
        // Kind 3 returns whatever perform() yields; every other kind treats target as a
        // SyncManager.
        3 -> (target as StoreOperation).perform()
        else -> {
            val syncManager = target as SyncManager
            // Each pending operation is dispatched with argument 1, and this branch always returns
            // null.
            for (op in syncManager.queue.pending()) syncManager.dispatcher.dispatch(op, 1)
            null
        }
    }

    /* LocalDataStore.RowMapper.apply: groups (column 1, column 2) pairs by the id in column 0 */
    @Suppress("UNCHECKED_CAST")
    override fun apply(cursor: Any): Any? {
        val out = target as MutableMap<Long, MutableSet<LocalDataStore.LabelPair>>
        val rows = cursor as Cursor
        while (rows.moveToNext()) {
            // Rows (5,a,b), (5,c,d), (7,a,b) give {5: {(a,b),(c,d)}, 7: {(a,b)}}; reading starts
            // at the cursor's current position, and the cursor is not closed here.
            out.getOrPut(rows.getLong(0)) { HashSet() }
                .add(LocalDataStore.LabelPair(rows.getString(1), rows.getString(2)))
        }
        // The result reaches the caller only through the target map.
        return null
    }

    /* DaemonRequest.Callback (graph) */
    override fun onCompleted(response: GraphResponse) {
        ContextCreateDialog.onResponse(target as ContextCreateDialog, response)
    }
}
