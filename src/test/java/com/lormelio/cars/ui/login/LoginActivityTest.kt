/*
 * Each test starts logged out with a fresh LoginActivity, taps the Google card, then answers the
 * sign-in request by hand through receiveResult. tapCard also checks that the loading bar shows,
 * and returns the request's intent so the answer is matched to it. A valid account must reach
 * Firebase, AppPrefs and MainActivity2, while a cancelled sign-in must only hide the loading bar.
 */
package com.lormelio.cars.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.region2.AppPrefs
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.lormelio.cars.ui.main.MainActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/**
 * Login as routeUser and log-out start it. The test plays the Google sign-in host: it answers the
 * sign-in intent (request 104) with the result intent the sign-in service returns.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        // FirebaseAuth.getInstance returns a shared instance, so signing out keeps a user from an
        // earlier test out of this one.
        FirebaseAuth.getInstance().signOut()
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the Google card and returns the sign-in request's intent. */
    private fun tapCard(): Intent {
        activity.binding.cardView.performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(104, request.requestCode)
        assertEquals(View.VISIBLE, activity.binding.loadingBar.visibility)
        return request.intent
    }

    @Test
    fun theGoogleAccountSignsInAndMainOpens() {
        val signIn = tapCard()
        val claims = """{"sub":"7","name":"Ann Lee","email":"ann@example.com"}"""
        // Shaped like a JWT: a header, the claims as unpadded base64url, and a signature part, so
        // the claims can be read from it.
        val token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + ".sig"
        val account = GoogleSignInAccount.zab("7", token, "ann@example.com", "Ann Lee", null, null, null, 0L, "7", setOf())
        // The account travels under the googleSignInAccount extra, as in the sign-in result
        // intent.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idle()

        assertEquals("Ann Lee", FirebaseAuth.getInstance().currentUser?.displayName)
        // The stored user id matches the account's id and the token's sub claim, 7.
        assertEquals("7", AppPrefs.getUserId())
        assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCancelledSignInHidesTheProgressAndStays() {
        val signIn = tapCard()
        // A cancelled sign-in carries only a status under googleSignInStatus, with no account.
        val cancelled = Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, cancelled)
        idle()

        assertEquals(View.GONE, activity.binding.loadingBar.visibility)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(activity.isFinishing)
    }
}
