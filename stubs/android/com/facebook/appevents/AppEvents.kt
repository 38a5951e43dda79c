// Stand-ins for the Facebook SDK's app event stores that the app's merged callbacks name (the SDK is
// not a dependency).
package com.facebook.appevents

object AnalyticsUserIDStore {
    @Volatile
    var userId: String? = null

    /** Keeps the id of the user events are logged for. */
    fun setUserID(id: String) {
        // The id is kept only in memory here; the SDK also stores it in shared preferences.
        userId = id
    }
}
