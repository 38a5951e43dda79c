/*
 * Robolectric tests drive the car search results screen and the screens it opens against a local
 * BackendServer, so each expected list or price depends on that server's answers. The @Before
 * method stores a region, a pick-up location and dates in AppPrefs, and SearchMainActivity
 * searches with them as soon as it is set up. Robolectric does not run one activity from another,
 * so openFilter and the tests take the intent the results screen started, build the next screen
 * from it, and hand its result back with receiveResult. Searches finish off the main looper, so
 * waitUntil pumps the looper until a condition holds.
 */
package com.lormelio.cars.ui.searchmain

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import app.carlist.CarListAdapter
import app.carlist.KeyTabAdapter
import app.databinding.ShimmerCarsBinding
import app.filter.SectionTitleAdapter
import app.region2.AppPrefs
import com.google.gson.Gson
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.network.RetroApi
import com.lormelio.cars.ui.destination.DestinationActivity
import com.lormelio.cars.ui.filter.FilterActivity4
import com.lormelio.cars.ui.suppliers.SuppliersActivity4
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchMainActivityTest {
    @Before
    fun searchFromParisAirport() {
        // Runs before every test, so each activity finds the server running at RetroApi.baseUrl
        // and the preferences filled before it starts.
        BackendServer.start(RetroApi.baseUrl)
        // The EUR currency code given here is the prefix of the price text asserted in
        // thePriceRangeDraggedToTheLowestPriceLeavesTheCheapestCar.
        AppPrefs.saveRegion(RegionModel("France", "FR", "www.cars.example.fr", "EUR", listOf("fr"), null, true))
        // Gson builds the stored pick-up location from JSON.
        // aSearchTheBackendRefusesEndsInTheEmptyList overwrites it with null to get a refused
        // search.
        AppPrefs.savePickUpLocation(Gson().fromJson(
            """{"ctid":"CDG","kayakId":"CDG","name":"Paris Charles de Gaulle Airport","displayType":{"displayName":"Airport"}}""",
            LocationListModel::class.java))
        AppPrefs.saveSelectedDate(SelectedDateModel("2030-05-01", "2030-05-04", "10am", "10am"))
    }

    /** Runs the main looper while the backend answers (the first search loads many classes: slow). */
    private fun waitUntil(done: () -> Boolean) {
        // The limit is 60 seconds of wall-clock time, not of the looper's shadow clock.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks due within the next 20 ms of shadow time, so answers that
            // have already been posted get delivered. The condition is checked after this step, so
            // a result that has already arrived ends the wait on the first pass.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // The sleep gives real time to the work that runs off the main looper. Idling alone
            // would spin without letting that work progress.
            Thread.sleep(20)
        }
        // Reached only when the condition never held within the 60 seconds.
        fail("timed out")
    }

    private fun start(): ActivityController<SearchMainActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchMainActivity::class.java).putExtra("tabpos", 0)
        // setup() takes the activity through create, start and resume, so its search has already
        // begun when the controller is returned.
        return Robolectric.buildActivity(SearchMainActivity::class.java, intent).setup()
    }

    /** The results screen as its intent starts it, once the search is complete and the ads are in. */
    private fun results(): SearchMainActivity {
        val activity = start().get()
        // Both conditions are needed because the first test compares the first row with ads[0],
        // which must exist by then.
        waitUntil { activity.viewModel.searchCompleted && activity.carListAdapter.ads.isNotEmpty() }
        return activity
    }

    /**
     * positions holds indexes into cars in display order. Filtering changes positions while cars
     * stays whole, so this gives the brands as currently shown.
     */
    private fun brands(activity: SearchMainActivity) = activity.carListAdapter.positions.map { activity.carListAdapter.cars[it].car.brand }

    /** Opens the filter from the header; the screen is built from the launched intent. */
    private fun openFilter(results: SearchMainActivity): Intent {
        results.binding.filterImage.performClick()
        // Idling lets the click handler run, so its startActivityForResult is recorded before it
        // is read.
        shadowOf(getMainLooper()).idle()
        // Robolectric removes the intent it returns from its queue, so each started activity can
        // be read once only.
        return shadowOf(results).nextStartedActivityForResult.intent
    }

    private fun filter(request: Intent) = Robolectric.buildActivity(FilterActivity4::class.java, request).setup().get()

    @Test
    fun listsTheResultsWithAnAdAndFiltersThemByKeyTab() {
        val activity = results()
        // The six cars from the backend in the order the adapter shows them.
        assertEquals(listOf("Fiat 500", "Renault Clio", "Volkswagen Golf", "Peugeot 308 SW", "Toyota RAV4", "Mercedes-Benz Vito"),
            brands(activity))
        val firstRow = activity.binding.itemRecycler.findViewHolderForAdapterPosition(0) as CarListAdapter.CarViewHolder
        // The first row's site text must equal the first ad's site.
        assertEquals(activity.carListAdapter.ads[0].site, firstRow.binding.siteView.text.toString())

        // Looks the tab up by its key rather than by a fixed index, so a change in the order of
        // tabs does not break the test.
        val compact = activity.keyTabAdapter.tabs.indexOfFirst { it.key == "Compact" }
        (activity.binding.tabRecycler.findViewHolderForAdapterPosition(compact) as KeyTabAdapter.KeyTabViewHolder)
            .binding.label.performClick()
        shadowOf(getMainLooper()).idle()
        // Only two of the six cars are left after the tab filter.
        assertEquals(listOf("Renault Clio", "Volkswagen Golf"), brands(activity))
        // The Golf lists another feature after its air conditioning.
        val adapter = activity.carListAdapter
        // Creates and binds a holder for adapter position 1, the second remaining car, directly on
        // the adapter. The check then does not depend on which rows the RecyclerView has laid out.
        val golf = adapter.createViewHolder(activity.binding.itemRecycler, adapter.getItemViewType(1)) as CarListAdapter.CarViewHolder
        adapter.bindViewHolder(golf, 1)
        assertEquals(View.VISIBLE, golf.binding.airconView.visibility)
    }

    @Test
    fun airportPlacesAloneListTheLocationsFilter() {
        // Filter data that holds nothing but pick-up airport locations.
        val data = Gson().fromJson("""{"pickUpAirportLocation":[{"value":"CDG","valueDisplay":"Paris CDG"}]}""", FilterOptionsModel::class.java)
        val filter = filter(Intent(RuntimeEnvironment.getApplication(), FilterActivity4::class.java).putExtra("filterData", data))
        // With only airport places in the data, the title list holds the locations title alone.
        assertEquals(listOf(filter.getString(R.string.locations)), filter.titleAdapter.items)
    }

    @Test
    fun theAppliedFilterNarrowsTheList() {
        val results = results()
        val request = openFilter(results)
        val filter = filter(request)
        // Clicking a child by index works only because setup() has already laid out the filter
        // lists.
        filter.binding.carRecycler.getChildAt(1).performClick() // Compact
        filter.binding.applyCard.performClick()
        shadowOf(getMainLooper()).idle()
        val shadow = shadowOf(filter)
        // The test reads the code the filter finished with and then forwards that same code to the
        // results screen.
        assertEquals(100, shadow.resultCode)
        // Delivers the filter's result intent to the results screen as though the filter had just
        // closed.
        shadowOf(results).receiveResult(request, 100, shadow.resultIntent)
        assertEquals(listOf("Renault Clio", "Volkswagen Golf"), brands(results))
    }

    @Test
    fun selectingAllSuppliersReturnsThemToTheFilter() {
        val filter = filter(openFilter(results()))
        filter.binding.brandRecycler.getChildAt(0).performClick() // Suppliers
        // The filter opens the suppliers screen for a result, which the test then builds from that
        // intent.
        val request = shadowOf(filter).nextStartedActivityForResult.intent
        val suppliers = Robolectric.buildActivity(SuppliersActivity4::class.java, request).setup().get()
        suppliers.binding.selectAllButton.performClick()
        suppliers.binding.actionButton.performClick()
        // Feeds back whatever code and intent the suppliers screen finished with, without assuming
        // their values.
        shadowOf(filter).receiveResult(request, shadowOf(suppliers).resultCode, shadowOf(suppliers).resultIntent)
        // Running 100 ms of shadow time lets updates posted after the result run before the state
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        // Each of the three agencies is marked selected after selecting all.
        assertEquals(listOf(true, true, true), filter.filterModel!!.agency!!.map { it.selected })
        val title = filter.binding.brandRecycler.findViewHolderForAdapterPosition(0) as SectionTitleAdapter.TitleViewHolder
        // The section subtitle joins the names of the selected agencies with a comma and a space,
        // in list order.
        assertEquals("Riva Rent, Nordline Cars, Suncar", title.binding.subtitleText.text.toString())
    }

    @Test
    fun thePriceRangeDraggedToTheLowestPriceLeavesTheCheapestCar() {
        val results = results()
        val request = openFilter(results)
        val filter = filter(request)
        val slider = filter.binding.priceSlider
        // The end thumb is picked up at the right end and dragged to the left end.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width.toFloat(), 0f, 0))
        // Moving to x = 0 drags the thumb that was picked up at the right edge down to the
        // slider's lowest value.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // With the top of the range at the minimum, the maximum label shows the lowest price in
        // the results.
        assertEquals("EUR 74.00", filter.binding.maxPriceText.text.toString())
        filter.binding.applyCard.performClick()
        shadowOf(getMainLooper()).idle()
        shadowOf(results).receiveResult(request, 100, shadowOf(filter).resultIntent)
        // Only the cheapest car fits the narrowed price range.
        assertEquals(listOf("Fiat 500"), brands(results))
    }

    @Test
    fun aSearchTheBackendRefusesEndsInTheEmptyList() {
        // Overrides the location saved in @Before for this test only. Every test runs @Before
        // again, so other tests keep the airport.
        AppPrefs.savePickUpLocation(null)
        val activity = start().get()
        // Waits for loading to stop rather than for searchCompleted, since this search is refused.
        waitUntil { activity.viewModel.loadingData.value == false }
        shadowOf(getMainLooper()).idle()
        // The binding is cast to ShimmerCarsBinding to reach the empty-state layout.
        assertEquals(View.VISIBLE, (activity.binding as ShimmerCarsBinding).emptyLayout.visibility)
        assertEquals(View.GONE, activity.binding.loadingShimmer.visibility)
    }

    @Test
    fun aPlacePickedFromTheHeaderIsSearchedOnReturn() {
        val controller = start()
        val results = controller.get()
        // The header is tapped only after the first search has finished.
        waitUntil { results.viewModel.searchCompleted }
        results.binding.headerText.performClick()
        shadowOf(getMainLooper()).idle()
        // The picker is read from nextStartedActivity, not from the for-result queue, so no result
        // is delivered to the results screen. The new place reaches it only through the stop and
        // the later start and resume of its controller.
        val picker = Robolectric.buildActivity(DestinationActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        controller.pause().stop()
        picker.binding.searchInput.setText("orly")
        // Suggestions for the typed text arrive asynchronously, so the first row is awaited before
        // it is clicked.
        waitUntil { picker.binding.descRecycler.findViewHolderForAdapterPosition(0) != null }
        picker.binding.descRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        controller.start().resume()
        // The airport-code check keeps the old results, which are already complete, from ending
        // the wait early.
        waitUntil { results.viewModel.searchCompleted && results.carListAdapter.cars.firstOrNull()?.agency?.pickupLocation?.airportCode == "ORY" }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("Paris Orly Airport", results.binding.headerText.text.toString())
        val firstRow = results.binding.itemRecycler.findViewHolderForAdapterPosition(0) as CarListAdapter.CarViewHolder
        // The row's location text combines a short prefix with the airport code.
        assertEquals("Ap . ORY", firstRow.binding.locationText.text.toString())
    }
}
