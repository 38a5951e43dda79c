// Stand-ins for Firebase Crashlytics' breadcrumb handler and source: breadcrumbs are short notes of
// what happened before a crash.
package com.google.firebase.crashlytics.internal.breadcrumbs

fun interface BreadcrumbHandler {
    fun handleBreadcrumb(breadcrumb: String)
}

interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler?)
}
