/*
 * Runs MainActivity2 in Robolectric against a local backend started before each test. The tests
 * drive the search form by clicks and check toasts, the ad popup and the intents it starts. State
 * goes in through AppPrefs before the activity is built, and main is kept so tests can read
 * started activities and pause or resume.
 */
package app.search

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.databinding.LocationCardBinding
import app.region2.AppPrefs
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lormelio.cars.R
import com.lormelio.cars.ads.AdsActivity
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.network.RetroApi
import com.lormelio.cars.ui.main.MainActivity2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Parsed by Gson like a backend reply; its name is what the form shows.
     */
    private val paris = Gson().fromJson(
        """{"id":"PAR","name":"Paris","loctype":"city","kayakId":"PAR","kayakType":"city"}""", LocationListModel::class.java)
    private val today = LocalDate.now()

    /**
     * Serves the backend at the same baseUrl that RetroApi's lazily built Retrofit reads.
     */
    @Before
    fun startBackend() = BackendServer.start(RetroApi.baseUrl)

    /**
     * Runs every task queued on the paused main looper, so posted work finishes before the
     * asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var main: ActivityController<MainActivity2>

    /** Main's first page, as the user sees it after start. */
    private fun openSearchPage(): LocationCardBinding {
        // setup runs create, start and resume, so the page's fragment exists after idle.
        main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        idle()
        // single fails the test unless exactly one SearchFragment is attached.
        val form = main.get().supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        return form.binding as LocationCardBinding
    }

    /** A region with ads, a place and the app's session are stored, as after an earlier visit. */
    private fun storeSearchWithAds() {
        // This is the same region as in the no-ads test except for the trailing true, which the ad
        // tests depend on.
        AppPrefs.saveRegion(RegionModel("France", "FR", "https://www.cars.example.fr/", "EUR", listOf("fr"), "FR", true))
        AppPrefs.savePickUpLocation(paris)
        AppPrefs.editor.putString(AppPrefs.sessionId, "s1").apply()
    }

    /** A device with another browser but no Chrome: a tab pinned to Chrome cannot start. */
    private fun browserWithoutChrome() {
        val app = RuntimeEnvironment.getApplication()
        // Makes startActivity throw when no activity matches the intent, as on a device.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Without this filter, no activity would resolve https VIEW intents, and the checked
        // startActivity would throw.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    /** Runs the main looper while the ads session and the ad list come from the backend. */
    private fun awaitAds(): Dialog {
        // Up to 300 rounds of 50 ms, about 15 s in all; the sleep lets backend replies arriving on
        // other threads land.
        repeat(300) {
            idle()
            // Bottom sheets and hidden dialogs are skipped; the first showing dialog of another
            // kind is taken as the ad popup.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is BottomSheetDialog }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no ad popup")
    }

    @Test
    fun theFormShowsTheStoredPlacesAndDatesAndAsksForTheMissingPlace() {
        AppPrefs.savePickUpLocation(paris)
        val form = openSearchPage()
        // No dates were stored yet: the form starts today at 10am.
        assertEquals("Paris", form.pickupText.text.toString())
        assertEquals(today.format(DateTimeFormatter.ofPattern("EEE, dd MMM")), form.startDateText.text.toString())
        assertEquals("10am", form.startTimeText.text.toString())

        // The right tab selects a separate drop-off, so the empty drop-off field blocks the
        // search.
        form.rightTab.performClick()
        form.card.performClick()
        idle()
        assertEquals("Please select a drop-off location", ShadowToast.getTextOfLatestToast())

        // Swap exchanges the two fields, leaving pick-up empty and drop-off as Paris.
        form.swapImage.performClick()
        idle()
        assertEquals("", form.pickupText.text.toString())
        assertEquals("Paris", form.dropoffText.text.toString())
        form.card.performClick()
        idle()
        assertEquals("Please select a pick-up location", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePopupShowsTheFirstAdAndItsButtonOpensTheBookingLink() {
        storeSearchWithAds()
        browserWithoutChrome()
        openSearchPage()
        val popup = awaitAds()
        // textView23 shows the first ad's headline as the test backend serves it.
        assertEquals("Rent a car in Paris", popup.findViewById<TextView>(R.id.textView23).text.toString())

        popup.findViewById<View>(R.id.textView14).performClick()

        val link = shadowOf(main.get()).nextStartedActivity.data.toString()
        // The booking link wraps an https address in url-encoded form, hence %3A%2F%2F for ://.
        assertTrue(link, link.startsWith("https://go.bookingportal.example/book/car?url=https%3A%2F%2F"))
        assertTrue(link, link.endsWith("&countryCode=FR&cluster=" + AppPrefs.getClusterValue()))
        assertFalse(popup.isShowing)
    }

    @Test
    fun theSearchShowsTheSplitAdThenContinuesToThePartnerSearch() {
        storeSearchWithAds()
        browserWithoutChrome()
        val form = openSearchPage()
        awaitAds().dismiss()

        form.card.performClick()
        idle()
        // With ads, the search starts AdsActivity, whose intent carries the partner link as
        // mainurl.
        val split = shadowOf(main.get()).nextStartedActivity
        val partnerLink = split.getStringExtra("mainurl")!!
        // The default range runs from today to tomorrow, both at 10h, in the partner url's path.
        assertTrue(partnerLink, partnerLink.endsWith("&url=/cars/Paris/$today-10h/${today.plusDays(1)}-10h"))

        val ads = Robolectric.buildActivity(AdsActivity::class.java, split).setup().get()
        // titleText opens the booking link and sets resumeBrowser, so a later onResume would open
        // the partner link.
        ads.binding.titleText.performClick()
        assertTrue(shadowOf(ads).nextStartedActivity.data.toString().startsWith("https://app.example/book/car?url="))
        assertTrue(ads.resumeBrowser)
        // textView15 opens exactly the stored partner link and finishes the activity.
        ads.findViewById<View>(R.id.textView15).performClick()
        assertEquals(partnerLink, shadowOf(ads).nextStartedActivity.data.toString())
        assertTrue(ads.isFinishing)
    }

    @Test
    fun withoutAdsTheSearchOpensThePartnerSearchInABrowser() {
        AppPrefs.saveRegion(RegionModel("France", "FR", "https://www.cars.example.fr/", "EUR", listOf("fr"), "FR"))
        AppPrefs.savePickUpLocation(paris)
        browserWithoutChrome()
        val form = openSearchPage()
        form.card.performClick()
        idle()
        val link = shadowOf(main.get()).nextStartedActivity.data.toString()
        assertTrue(link, link.endsWith("&url=/cars/Paris/$today-10h/${today.plusDays(1)}-10h"))
    }

    @Test
    fun aOneDayRangeAsksForAdsUntilTheNextDay() {
        storeSearchWithAds()
        // The start and end are the same day, five days ahead, so the range covers a single day.
        val day = today.plusDays(5)
        AppPrefs.saveSelectedDate(SelectedDateModel("$day", "$day", "10am", "10am"))
        openSearchPage()
        val text = awaitAds().findViewById<TextView>(R.id.textView24).text.toString()
        // Equal dates are widened: for a day D, the popup text ends with "D to D+1".
        assertTrue(text, text.endsWith("$day to ${day.plusDays(1)}"))
    }

    @Test
    fun aSecondVisitWithinNineteenMinutesReusesTheAdsSession() {
        storeSearchWithAds()
        openSearchPage()
        awaitAds().dismiss()
        val session = AppPrefs.getSessionIdAds()

        // Pausing and resuming at once replays the resume path well inside the window the test
        // name gives.
        main.pause().resume()
        // About 0.5 s of looper runs, enough time for a new session to be stored if one were
        // requested.
        repeat(10) { idle(); Thread.sleep(50) }

        assertNotEquals("", session)
        assertEquals(session, AppPrefs.getSessionIdAds())
    }
}
