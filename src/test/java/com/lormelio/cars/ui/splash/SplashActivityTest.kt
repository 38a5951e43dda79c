/*
 * Robolectric tests check how SplashActivity2 picks a region from the SIM country, stores it and
 * the ad flag in AppPrefs, and then starts login, the intro or main. launch sets the country on
 * the shadow TelephonyManager before the splash is built. It then idles the main looper so the
 * splash's posted routing runs before its started intent is read. @After signs out so that a
 * sign-in from one test does not reach the next.
 */
package com.lormelio.cars.ui.splash

import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import app.region2.AppPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.lormelio.cars.ui.intro.IntroActivity
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.main.MainActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun launch(simCountry: String): SplashActivity2 {
        // The SIM country is set before the activity exists, so the splash reads it when it
        // starts.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso(simCountry)
        val activity = Robolectric.buildActivity(SplashActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun detectsTheRegionStoresTheFlagsAndRoutesAFirstStartToLogin() {
        val splash = launch("in")

        val region = AppPrefs.getRegion()!!
        assertEquals("India", region.countryName)
        assertEquals(listOf("en"), region.supportedLanguages)
        assertTrue(region.adsAvailability)
        // The ad flag is stored as the string "true" under AppPrefs.hasPopAds, not as a boolean.
        assertEquals("true", AppPrefs.sharedPref.getString(AppPrefs.hasPopAds, null))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aCountryOutsideTheListGetsTheFallbackRegion() {
        // A country missing from the splash's list still gets a region: its own code, the JPY
        // currency and no ads.
        launch("jp")

        val region = AppPrefs.getRegion()!!
        assertEquals("JP", region.countryCode?.uppercase())
        assertEquals("JPY", region.currencyCode)
        assertEquals(false, region.adsAvailability)
    }

    @Test
    fun routesASignedInUserToMainAndOthersToTheIntroWhenLoginMaySkip() {
        // With skipLogin set, a signed-out user is sent to the intro instead of login.
        AppPrefs.sharedPref.edit().putBoolean("skipLogin", true).apply()
        val skipping = launch("in")
        assertEquals(IntroActivity::class.java.name, shadowOf(skipping).nextStartedActivity.component!!.className)

        val claims = """{"sub":"u1","name":"Ann","email":"ann@example.com"}""".toByteArray()
        // android.util.Base64 with URL_SAFE and NO_WRAP gives one unbroken URL-safe line for the
        // middle part of the token.
        val token = "h." + Base64.encodeToString(claims, Base64.URL_SAFE or Base64.NO_WRAP) + ".s"
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        val signedIn = launch("in")
        // The second launch runs signed in, and the splash routes it to main.
        assertEquals(MainActivity2::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }
}
