/*
 * Types a place name on the destination screen, picks the first result, and checks that it becomes
 * the pick-up location and tops the search history. awaitRows advances the main looper in 100 ms
 * steps, at most 40 times, and returns once the first row has a view holder. It sleeps between
 * steps so the backend reply can arrive.
 */
package com.lormelio.cars.ui.destination

import android.content.Intent
import android.os.Looper
import app.region2.AppPrefs
import com.lormelio.cars.network.RetroApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DestinationActivityTest {
    @Before
    fun startBackend() = BackendServer.start(RetroApi.baseUrl)

    /** Runs the main looper (the typing pause, then the backend's answer) until rows show. */
    private fun awaitRows(activity: DestinationActivity) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.binding.descRecycler.findViewHolderForAdapterPosition(0) != null) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aTypedPlaceIsPickedAsPickUpAndKeptInTheHistory() {
        // The form's intent for the pick-up field, with the same drop-off tab selected.
        val intent = Intent(RuntimeEnvironment.getApplication(), DestinationActivity::class.java)
            .putExtra("position", 0).putExtra("tabpos", 0)
        val activity = Robolectric.buildActivity(DestinationActivity::class.java, intent).setup().get()

        // Five earlier places, stored newest first.
        AppPrefs.editor.putString(AppPrefs.airportSearch, (1..5).joinToString(",", "[", "]") { """{"name":"P$it"}""" }).apply()
        // Typing starts the lookup; the history above is written after the activity was built, as
        // a JSON array of objects named P1 to P5.
        activity.binding.searchInput.setText("orly")
        awaitRows(activity)
        activity.binding.descRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals("Paris Orly Airport", AppPrefs.getPickUpLocation()?.name)
        // The pick goes in front and the history keeps five entries, so P5 drops off.
        assertEquals(listOf("Paris Orly Airport", "P1", "P2", "P3", "P4"), AppPrefs.getSearchLocations()?.map { it.name })
        // Picking a row also closes the screen.
        assertTrue(activity.isFinishing)
    }
}
