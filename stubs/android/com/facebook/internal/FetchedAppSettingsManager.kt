// Stand-in for the Facebook SDK's FetchedAppSettingsManager (the SDK is not a dependency): tells a
// waiting callback that the app's settings are there.
package com.facebook.internal

object FetchedAppSettingsManager {
    fun interface FetchedAppSettingsCallback {
        fun onSuccess()
    }

    /**
     * Calls back at once on the caller's thread; the SDK first loads the settings in the
     * background when it has none yet.
     */
    fun getAppSettingsAsync(callback: FetchedAppSettingsCallback) {
        callback.onSuccess()
    }
}
