/*
 * Walks the app from its launch intent, with the fake backend already running, and stops at the
 * first screen that starts no other activity. Each round builds the named activity through resume
 * and drains the looper with settle. It then prints a header and every shown text of the window,
 * and of a dialog if one is showing. printTexts recurses through view groups and skips hidden
 * subtrees.
 */
package com.lormelio.cars

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lormelio.cars.network.RetroApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

/**
 * The README's start command (not part of the test suite): runs the app on Robolectric as a user
 * starts it. The device's SIM is in India; the backend stand-in runs at cars.api.url. It starts
 * the launcher activity, follows each activity the app starts, and prints each screen's activity
 * name and visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        BackendServer.start(RetroApi.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // Set before the first activity is built, so any start-up code that reads the SIM country
        // sees India.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("== ${type.simpleName}")
            printTexts(activity.window.decorView)
            // Only the most recent dialog is checked, and only while it is still showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("   [dialog]")
                printTexts(it.window!!.decorView)
            }
            // This is null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /** Runs the main looper while the app's background work and backend calls finish. */
    private fun settle() {
        // Twenty rounds of idling, each followed by a 50 ms sleep, give the pending work roughly
        // one second.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
