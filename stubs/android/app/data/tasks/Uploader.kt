// Stand-in for datatransport's Uploader: only its store of client health records, where dropped
// events are recorded.
package app.data.tasks

import store.LocalDataStore

class Uploader(@JvmField val clientHealthMetricsStore: LocalDataStore)
