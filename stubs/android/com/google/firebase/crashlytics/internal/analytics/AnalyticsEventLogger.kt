// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (the artifact's members are not callable
// under the names used here): logs an analytics event.
package com.google.firebase.crashlytics.internal.analytics

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(eventName: String, params: Bundle?)
}
