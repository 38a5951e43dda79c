// Stand-in for datatransport's WorkInitializer: the event store whose pending transport contexts
// get their uploads scheduled, and the scheduler.
package app.data.tasks

import store.LocalDataStore
import com.google.android.datatransport.runtime.TransportContext

class SyncManager(val queue: LocalDataStore, val dispatcher: Dispatcher) {
    fun interface Dispatcher {
        /** Schedules an upload for context; attempt counts from 1. */
        fun dispatch(context: TransportContext, attempt: Int)
    }
}
