/*
 * Covers the main activity's start-up behaviour: the pager and bottom navigation, the notification
 * sheet and permission flow, install-referrer attribution, the session fetch, the review request
 * and the analytics hooks. start builds MainActivity2 and drains the main looper so that work
 * posted at start has run. sheetView reads views of the latest dialog, which is the notification
 * sheet unless skip is set. denyAndConfirm answers the last permission request with a denial and
 * presses OK on the dialog that follows. Tests that need the backend start it themselves, and the
 * referrer test sets up a fake Play Store before start.
 */
package com.lormelio.cars.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.events.EventHandler
import app.region2.AppPrefs
import app.search.SearchFragment
import com.google.android.gms.tasks.Tasks
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.network.RetroApi
import com.lormelio.cars.ui.setting.SettingFragment
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity2 {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun sheetView(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    private fun denyAndConfirm(main: MainActivity2) {
        // Passes the request's own code and permissions back so the activity matches its pending
        // request.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bottomNavigationDrivesThePagesAndBackReturnsToTheFirst() {
        // With skip set, no notification sheet opens at start.
        AppPrefs.sharedPref.edit().putBoolean(AppPrefs.skip, true).apply()
        val main = start()
        assertTrue(main.pagerAdapter.fragments[0] is SearchFragment)
        assertTrue(main.pagerAdapter.fragments[1] is SettingFragment)
        // Swiping is off, so only the bottom navigation moves the pager.
        assertFalse(main.binding.pager.isUserInputEnabled)

        main.binding.bottomNavigation.selectedItemId = R.id.page_2
        assertEquals(1, main.binding.pager.currentItem)
        // Back on the second page goes to the first page instead of finishing.
        main.onBackPressed()
        assertEquals(0, main.binding.pager.currentItem)
        assertFalse(main.isFinishing)
    }

    @Test
    fun skippingTheNotificationSheetIsRemembered() {
        val main = start()
        // This view closes the sheet without asking for the permission.
        sheetView(R.id.textView46).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AppPrefs.sharedPref.getBoolean(AppPrefs.skip, false))
        assertTrue(shadowOf(main).lastRequestedPermission == null)
    }

    @Test
    fun aDeniedNotificationPermissionIsAskedAgainOrSentToSettings() {
        val main = start()
        // Allowing also sets skip, so the sheet does not come back, and asks for
        // POST_NOTIFICATIONS.
        sheetView(R.id.allowCard).performClick()
        assertTrue(AppPrefs.sharedPref.getBoolean(AppPrefs.skip, false))
        val request = shadowOf(main).lastRequestedPermission
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0])

        // With a rationale to show, the dialog's OK asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], true)
        denyAndConfirm(main)
        // A new request object shows the permission was asked for again.
        assertTrue(shadowOf(main).lastRequestedPermission !== request)

        // Without one, the dialog's OK opens the app's settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], false)
        denyAndConfirm(main)
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun theInstallReferrerIsStoredAndTheAttributionSentOnce() {
        BackendServer.start(RetroApi.baseUrl)
        playStoreGivesReferrer("utm_source=google&utm_medium=ads&gclid=abc")
        start()
        // Idles in 50 ms rounds for about three seconds, skipping the idle once udcDone is set.
        repeat(60) {
            if (AppPrefs.sharedPref.getBoolean(AppPrefs.udcDone, false)) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The stored organic value and udcDone together show that the referrer was read and the
        // attribution sent.
        assertEquals("a", AppPrefs.sharedPref.getString(AppPrefs.organic, null))
        assertTrue(AppPrefs.sharedPref.getBoolean(AppPrefs.udcDone, false))
    }

    @Test
    fun theAppSessionIsFetchedAtStart() {
        BackendServer.start(RetroApi.baseUrl)
        AppPrefs.saveRegion(RegionModel("France", "FR", "https://www.cars.example.fr/", "EUR", listOf("fr"), "FR"))
        start()
        repeat(60) {
            // The session id is stored once the start-up request returns.
            if (AppPrefs.getSessionId().isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(AppPrefs.getSessionId().isNotEmpty())
    }

    /** Plays Google Play's install referrer service. */
    private fun playStoreGivesReferrer(referrer: String) {
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component)
        // Installs the package and registers a service for the bind intent, so the intent resolves
        // and binding returns the stub below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = component.packageName; versionCode = 80837300 })
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, object : IGetInstallReferrerService.Stub() {
            // Whatever bundle comes in, the answer carries the referrer under install_referrer.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    @Test
    fun theReviewIsRequestedOnlyWhileFirstIsUnset() {
        // On the first start, reading reviewManager succeeds; with first set, reading it fails.
        assertNotNull(start().reviewManager)
        AppPrefs.sharedPref.edit().putBoolean(AppPrefs.first, true).apply()
        val main = start()
        assertTrue(runCatching { main.reviewManager }.isFailure)
    }

    @Test
    fun analyticsKnowTheInstanceTheUserAndPushOpens() {
        // Completing with an instance id stores that id in AppPrefs.
        androidx.room.InstanceIdListener<String>(3).onComplete(Tasks.forResult("instance-1"))
        assertEquals("instance-1", AppPrefs.getInstanceId())

        AppPrefs.editor.putString(AppPrefs.userId, "u1").apply()
        val main = start()
        // A stored user id becomes the analytics distinct id at start.
        assertEquals("u1", main.viewModel.mixpanel.distinctId)

        // Reads OneSignal's private static handler by reflection; it must be an EventHandler whose
        // delegate is the application.
        val handler = OneSignal::class.java.getDeclaredField("notificationOpenedHandler")
            .apply { isAccessible = true }.get(null) as EventHandler<*>
        assertTrue(handler.delegate === app)
        val push = object : OSNotification() {
            override fun getAdditionalData() = JSONObject("""{"campaign":"winter"}""")
        }
        // No assertion follows: opening a push with additional data must simply not throw.
        handler.notificationOpened(OSNotificationOpenedResult(push, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
    }
}
