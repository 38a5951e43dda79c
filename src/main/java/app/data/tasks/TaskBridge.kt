/*
 * Bundles five unrelated callbacks into one class that holds two untyped slots, `first` and
 * `second`. Each override casts those slots to the types it needs, so an instance only works for
 * the callback its constructor arguments were chosen for; any other call fails with a
 * ClassCastException. The roles are loading stored events and their metadata from SQLite,
 * recording dropped events, passing a deferred provider to two handlers, copying Remote Config
 * flags into preferences, and forwarding a downloaded model file.
 */
package app.data.tasks

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import app.region2.AppPrefs
import com.lormelio.cars.ui.main.MainActivity2
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.data.tasks.Uploader
import app.remoteconfig.RemoteConfigCallback
import i5.LogEventDropped
import l5.EventRowReader
import l5.PersistedEvent
import l5.PersistedEventRecord
import store.LocalDataStore
import timber.log.Timber
import java.io.File

class TaskBridge<T>(val first: Any, val second: Any) : SynchronizationGuard.CriticalSection<Any?>,
    LocalDataStore.RowMapper<Any?, Any>, Deferred.DeferredHandler<Any?>,
    OnCompleteListener<T>,
    FileDownloadTask.Callback {

    companion object {
        private const val METADATA_MAPPER_KIND = 5
        /**
         * Remote Config parameter names read in onComplete; the value of each one is stored under
         * its own AppPrefs key.
         */
        private const val HOTEL = "HasHotel"
        private const val FLIGHT = "HasFlight"
        private const val NEWS_ADS = "HasAds"
        private const val POP_ADS = "HasPopAds"
        private const val BOOK_BUTTON = "BookButton"
        private const val SKIP_LOGIN = "SkipLogin"

    }

    @SuppressLint("Recycle")
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun apply(input: Any?): Any {

        // Expects first as LocalDataStore, second as TransportContext and input as an open
        // SQLiteDatabase. Returns the loaded events with their metadata attached.
        return (first as LocalDataStore).run {
            val transportContext = second as TransportContext
            val database = input as SQLiteDatabase
            val events: MutableList<PersistedEvent> = ArrayList<PersistedEvent>()
            // A null id means the context has no stored row, so no event query runs and `events`
            // stays empty.
            val id = LocalDataStore.getTransportContextId(database, transportContext)

            if (id != null) {

                // At most config.loadBatchSize rows are read. EventRowReader gets this store, the
                // list and the context, and the rows it reads become the events handled below.
                LocalDataStore.query(
                    database.query(
                        "events",
                        arrayOf(
                            "_id", "transport_name", "timestamp_ms", "uptime_ms",
                            "payload_encoding", "payload", "code", "inline"
                        ),
                        "context_id = ?",
                        arrayOf(id.toString()),
                        null,
                        null,
                        null,
                        config.loadBatchSize.toString()
                    ), EventRowReader(this, events, transportContext)
                )
            }
            val labels: MutableMap<Long, Set<LocalDataStore.LabelPair>> = HashMap<Long, Set<LocalDataStore.LabelPair>>()
            // Builds the selection from the loaded ids, for example ids 4, 7 and 9 give "event_id
            // IN (4,7,9)"; with no events it is "event_id IN ()".
            val selection = StringBuilder("event_id IN (")

            for (i in events.indices) {
                selection.append(events[i].id)
                // The comma goes only between ids, never after the last one.
                if (i < events.size -1) {
                    selection.append(',')
                }
            }
            selection.append(')')

            // The callback gets `labels` and METADATA_MAPPER_KIND, and the loop below reads
            // `labels` as a map from event id to name/value pairs.
            LocalDataStore.query(database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
                RemoteConfigCallback<Any>(labels, METADATA_MAPPER_KIND)
            )

            val iterator = events.listIterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // Events without metadata stay in the list unchanged.
                if (!labels.containsKey(event.id)) {
                    continue
                }
                val builder = event.event.toBuilder()

                for (label: LocalDataStore.LabelPair in labels.getValue(event.id)) {
                    builder.addMetadata(label.name, label.value)
                }

                // Replacing through the iterator keeps the list's order and size; only the event
                // payload changes, and id and context are carried over.
                iterator.set(PersistedEventRecord(event.id, event.transportContext, builder.build()))
            }
            events as MutableList<Any>
        }
    }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun execute(): Any? {

        // Expects first as Uploader and second as a map from key to code. Each entry is reported with
        // INVALID_PAYLOD, and the result is always null.
        return (first as Uploader).run {
            val thisSchedule = second as Map<String, Int>
            // Records one drop per map entry, so an empty map records nothing.
            for (entry: Map.Entry<String, Int> in thisSchedule.entries) {
                val eventCode: Long = entry.value.toLong()
                clientHealthMetricsStore.recordLogEventDropped(eventCode, LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
            }
            null
        }
    }

    /**
     * The same provider goes to the first handler and then to the second; if the first throws, the
     * second never sees it.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun handle(provider: Provider<Any?>?) {
        val first = this.first as Deferred.DeferredHandler<Any?>
        val second = this.second as Deferred.DeferredHandler<Any?>
        first.handle(provider)
        second.handle(provider)
    }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun onComplete(task: Task<T>) {
        val remoteConfig = first as FirebaseRemoteConfig
        val activity = second as MainActivity2
        // On a failed fetch nothing is written, so the values stored earlier stay in place.
        if (task.isSuccessful) {
            val hotel = remoteConfig.getString(HOTEL)
            val flight = remoteConfig.getString(FLIGHT)
            val ads = remoteConfig.getString(NEWS_ADS)
            val popAds = remoteConfig.getString(POP_ADS)
            val book = remoteConfig.getString(BOOK_BUTTON)
            // toBoolean is true only for "true" in any letter case; an empty or other value gives
            // false.
            val skip = remoteConfig.getString(SKIP_LOGIN).toBoolean()

            activity.apply {
                val viewModel = activity.viewModel

                // The user is identified before the new flags are written, so code run here still
                // sees the old stored values.
                viewModel.identifyUser()
                // Each put on the shared editor is followed by apply, which commits it before the
                // next key is set.
                AppPrefs.editor.putString(AppPrefs.hasHotel, hotel)
                AppPrefs.editor.apply()
                AppPrefs.editor.putString(AppPrefs.hasFlight, flight)
                AppPrefs.editor.apply()
                AppPrefs.editor.putString(AppPrefs.hasAds, ads)
                AppPrefs.editor.apply()
                AppPrefs.editor.putString(AppPrefs.hasPopAds, popAds)
                AppPrefs.editor.apply()
                AppPrefs.editor.putString(AppPrefs.book, book)
                AppPrefs.editor.apply()
                // Unlike the keys above, this one uses a new editor and the literal key
                // "skipLogin".
                AppPrefs.sharedPref.edit().putBoolean("skipLogin", skip).apply()
            }.also {
                // Logging runs only after all the writes have been queued.
                Timber.d("remoteconfig $HOTEL = $hotel")
                Timber.d("remoteconfig $FLIGHT = $flight")
                Timber.d("remoteconfig $NEWS_ADS = $ads")
                Timber.d("remoteconfig $POP_ADS = $popAds")
                Timber.d("remoteconfig $BOOK_BUTTON = $book")
                Timber.d("remoteconfig skipLogin= $skip")
            }


        }

    }

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun onComplete(file: File) {

        (first as ModelManager.TaskHandler).apply {
            // Passes the handler, the model in `second` and the downloaded file to
            // onModelDownloaded.
            ModelManager.TaskHandler.onModelDownloaded(this, (second as Model), file)
        }
    }
}
