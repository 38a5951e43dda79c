package com.lormelio.cars.app

import android.app.Application
import android.content.Context
import app.region2.AppPrefs

/**
 * The Application: sets up the process-wide preferences before any activity is built.
 */
class CarRentalBase : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.context = this
        AppPrefs.sharedPref = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        AppPrefs.editor = AppPrefs.sharedPref.edit()
    }
}
