// Stand-in for datatransport's Uploader (app.data.tasks.l_2 in the first commit): only its store of
// client health records, where dropped events are recorded.
package app.data.tasks

import store.LocalDataStore

class l_2(@JvmField val i: LocalDataStore)
