/*
 * Fills AppPrefs at process start: the context, the private "app_prefs" file, and one shared
 * editor. The order matters because the editor comes from the file. Code that reads AppPrefs, such
 * as routeUser, relies on this.
 */
package com.lormelio.cars.app

import android.app.Application
import android.content.Context
import app.events.EventHandler
import app.region2.AppPrefs
import com.onesignal.OneSignal

/**
 * The Application: sets up the process-wide preferences before any activity is built, and
 * tracks the opening of push notifications.
 */
class CarRentalBase : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.context = this
        AppPrefs.sharedPref = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        AppPrefs.editor = AppPrefs.sharedPref.edit()
        OneSignal.setNotificationOpenedHandler(EventHandler<Any?>(this, 0))
    }
}
