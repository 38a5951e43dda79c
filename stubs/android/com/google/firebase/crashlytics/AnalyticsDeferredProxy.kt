// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (the artifact's members are not callable
// under these names): holds analytics events and the breadcrumb handler until analytics is there.
package com.google.firebase.crashlytics

import android.os.Bundle
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler

class AnalyticsDeferredProxy {
    val pendingEvents = mutableListOf<Pair<String, Bundle?>>()
    var breadcrumbHandler: BreadcrumbHandler? = null

    companion object {
        fun logEvent(proxy: AnalyticsDeferredProxy, eventName: String, params: Bundle?) {
            synchronized(proxy) { proxy.pendingEvents.add(eventName to params) }
        }

        fun registerBreadcrumbHandler(proxy: AnalyticsDeferredProxy, handler: BreadcrumbHandler?) {
            synchronized(proxy) { proxy.breadcrumbHandler = handler }
        }
    }
}
