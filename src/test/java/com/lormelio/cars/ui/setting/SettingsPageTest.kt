/*
 * Robolectric tests cover the settings fragment on MainActivity2's second page and the login,
 * region, currency and about screens its entries open. Each test starts the backend, signs out of
 * Firebase and stores a French region. openSettings then selects the settings page and keeps the
 * activity controller and the fragment's binding in main and page. Robolectric does not launch
 * started activities, so open reads the intent main started, checks its class name and builds that
 * screen from it. Results come back either as started intents or as preference changes, which the
 * tests read from AppPrefs.
 */
package com.lormelio.cars.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarOptionBinding
import app.databinding.ProfileBinding
import app.region2.AppPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.network.RetroApi
import com.lormelio.cars.ui.about.AboutActivity4
import com.lormelio.cars.ui.currency.CurrencyActivity4
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.main.MainActivity2
import com.lormelio.cars.ui.region.RegionActivity4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.time.Duration
import java.util.Base64

/** The settings page on Main's second page, and the screens its entries open. */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    /**
     * Set only by openSettings. A test that uses tapAndOpen, open or page without calling it first
     * fails on an uninitialised lateinit property.
     */
    private lateinit var main: ActivityController<MainActivity2>
    private lateinit var page: ProfileBinding

    @Before
    fun start() {
        BackendServer.start(RetroApi.baseUrl)
        // Every test starts signed out. logOutSignsOutAndOpensLogin signs in before it opens
        // settings.
        FirebaseAuth.getInstance().signOut()
        AppPrefs.saveRegion(RegionModel("France", "FR", "www.cars.example.fr", "EUR", listOf("fr"), "FR"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts Main and taps the settings item of its bottom navigation. */
    private fun openSettings() {
        main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        // Choosing the bottom navigation item makes the pager move to the settings page.
        main.get().binding.bottomNavigation.selectedItemId = R.id.page_2
        // The pager scrolls to the page; the page is resumed once it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Throws NoSuchElementException if no SettingFragment has been attached by then.
        val fragment = main.get().supportFragmentManager.fragments.first { it is SettingFragment }
        // getBinding returns null for a view that was not inflated through data binding, and !!
        // fails the test in that case.
        page = DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /** Taps a settings entry and starts the screen it asks for, as the host does. */
    private fun <T : android.app.Activity> tapAndOpen(entry: View, type: Class<T>): T {
        entry.performClick()
        idle()
        return open(type)
    }

    private fun <T : android.app.Activity> open(type: Class<T>): T {
        // nextStartedActivity removes the intent from the queue and gives null when nothing was
        // started, which fails at component!!.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper until the backend's regions are listed. */
    private fun awaitRows(list: RecyclerView) {
        // Tries for at most 100 rounds with 50 ms sleeps, about five seconds. On a timeout it
        // returns quietly and the row lookups that follow fail instead.
        repeat(100) {
            idle()
            if (list.findViewHolderForAdapterPosition(0) != null) return
            Thread.sleep(50)
        }
    }

    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.textView57)).text == text }

    private fun signIn(name: String, email: String) {
        // The claims are URL-safe Base64 without padding and form the middle of a three-part
        // token. The logout test expects the name and email it puts here to appear on the page.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = """{"sub":"7","name":"$name","email":"$email"}"""
        val token = "e30." + encoder.encodeToString(claims.toByteArray()) + ".sig"
        // Passes the token as the ID token, with no access token.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
    }

    @Test
    fun showsTheStoredRegionAndOffersSignInWhenSignedOut() {
        openSettings()

        // The language entry shows the stored country name, and the currency entry shows the
        // currency code.
        assertEquals("France", page.changeLanguageButton.text)
        assertEquals("EUR", page.changeCurrencyButton.text)
        // The profile card stays hidden while no user is signed in.
        assertEquals(View.GONE, page.profileCardView.visibility)
        tapAndOpen(page.signInButton, LoginActivity::class.java)
    }

    @Test
    fun backReturnsToTheSearchPage() {
        openSettings()
        page.backButton.performClick()
        idle()
        // Back moves the pager to the first page and starts no activity.
        assertEquals(0, main.get().binding.pager.currentItem)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun logOutSignsOutAndOpensLogin() {
        signIn("Ann Lee", "ann@example.com")
        openSettings()
        assertEquals("Ann Lee", page.userNameText.text)
        assertEquals("ann@example.com", page.userEmailText.text)

        page.logoutButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing the dialog's positive button confirms the logout.
        idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // Main finishes after starting login, so back from login does not return to it.
        assertTrue(main.get().isFinishing)
    }

    @Test
    fun aRegionWithSeveralLanguagesIsSavedWithTheChosenOneAndMainRestarts() {
        openSettings()
        val region = tapAndOpen(page.changeLanguageButton, RegionActivity4::class.java)
        awaitRows(region.binding.regionRecycler)
        region.binding.searchEdit.setText("germ")
        idle()
        // The search text leaves one region in the list.
        assertEquals(1, region.binding.regionRecycler.adapter!!.itemCount)

        row(region.binding.regionRecycler, "Germany").performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second language offered for the region. That entry is saved as the primary
        // language checked below.
        dialog.listView.performItemClick(null, 1, 1)
        idle()

        assertEquals("DE", AppPrefs.getRegion()?.countryCode)
        assertEquals("en", AppPrefs.primaryLanguage)
        val restart = shadowOf(region).nextStartedActivity
        assertEquals(MainActivity2::class.java.name, restart.component!!.className)
        // The flag is tested by masking, since the restart intent may carry other flags.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(region.isFinishing)
    }

    @Test
    fun aPickedCurrencyIsSavedAndShownOnReturn() {
        openSettings()
        page.changeCurrencyButton.performClick()
        idle()
        // Main is stopped while the currency screen is open, so its later restart and resume show
        // whether the page refreshes from AppPrefs.
        main.pause().stop()
        val currency = open(CurrencyActivity4::class.java)
        awaitRows(currency.binding.cashRecycler)
        currency.binding.searchInput.setText("gbp")
        idle()

        row(currency.binding.cashRecycler, "GBP").performClick()
        idle()
        assertTrue(currency.isFinishing)
        // Restarting and resuming main stands in for returning from the finished currency screen.
        main.restart().resume()
        idle()

        assertEquals("GBP", AppPrefs.getRegion()?.currencyCode)
        // Only the currency changes. The country of the stored region is kept.
        assertEquals("France", AppPrefs.getRegion()?.countryName)
        assertEquals("GBP", page.changeCurrencyButton.text)
    }

    @Test
    fun aboutShowsTheVersionAndGoesBack() {
        openSettings()
        val about = tapAndOpen(page.aboutButton, AboutActivity4::class.java)
        // The about screen's binding is found on the first child of the content view, as a
        // CarOptionBinding.
        val screen = DataBindingUtil.findBinding<CarOptionBinding>(about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

        assertEquals("Version: 1.0", screen.title.text)
        // The icon acts as the back button and finishes the screen.
        screen.icon.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun backFromRegionsNeedsAStoredRegion() {
        // Clears every stored preference, so RegionActivity4 starts with no stored region.
        AppPrefs.editor.clear().apply()
        val region = Robolectric.buildActivity(RegionActivity4::class.java).setup().get()

        // Without a stored region, back shows a toast and keeps the screen open.
        region.onBackPressed()

        assertEquals(region.getString(R.string.select_region), ShadowToast.getTextOfLatestToast())
        assertFalse(region.isFinishing)
    }

    @Test
    fun aRegionWithOneBundledLanguageIsSavedWithoutAsking() {
        val region = Robolectric.buildActivity(RegionActivity4::class.java).setup().get()

        // The region lists two languages, yet the test expects it to be saved with no language
        // dialog.
        region.onRegionSelected(RegionModel("Wales", "GB", "www.cars.example.co.uk", "GBP", listOf("en", "cy"), null))
        idle()

        // Robolectric resets its record of dialogs between tests, so a null here means this screen
        // showed none.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Wales", AppPrefs.getRegion()?.countryName)
        assertTrue(region.isFinishing)
    }
}
