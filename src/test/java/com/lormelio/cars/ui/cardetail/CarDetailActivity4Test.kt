/*
 * Drives the car detail screen, against the fake backend, through the results screen that opens
 * it. Setup stores a French region, a three-day rental and CDG to ORY locations in AppPrefs, which
 * both screens read. open builds the results screen, taps one card, and builds the detail activity
 * from the intent that tap started. settle lets queued and delayed main-looper work and backend
 * threads finish, and remote builds interface proxies so the map can be driven without Play
 * services.
 */
package com.lormelio.cars.ui.cardetail

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import app.region2.AppPrefs
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zze
import com.google.android.gms.internal.maps.zzt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.network.RetroApi
import com.lormelio.cars.ui.searchmain.SearchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import server.BackendServer
import java.lang.reflect.Proxy
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CarDetailActivity4Test {
    @Before
    fun startBackend() {
        BackendServer.start(RetroApi.baseUrl)
        AppPrefs.saveRegion(RegionModel("France", "FR", "https://www.cars.example.fr/", "EUR", listOf("fr"), "FR"))
        AppPrefs.saveSelectedDate(SelectedDateModel("2030-05-01", "2030-05-04", "10am", "10am"))
        AppPrefs.savePickUpLocation(Gson().fromJson("""{"ctid":"CDG","name":"Paris CDG"}""", LocationListModel::class.java))
        AppPrefs.saveDropOffLocation(Gson().fromJson("""{"ctid":"ORY","name":"Paris Orly"}""", LocationListModel::class.java))
    }

    /** What a tap on the card at position of the results screen (different drop-off) does, then the detail it starts. */
    private fun open(position: Int, searchId: String? = null): CarDetailActivity4 {
        val results = Robolectric.buildActivity(SearchMainActivity::class.java, Intent().putExtra("tabpos", 1)).setup().get()
        settle()
        val cards = results.carListAdapter
        // positions maps the visible card position to an index into cars.
        results.onCarClicked(cards.cars[cards.positions[position]], position)
        val intent = shadowOf(results).nextStartedActivity
        // Overriding the search id lets a test make the detail request fail.
        searchId?.let { intent.putExtra("search_id", it) }
        return Robolectric.buildActivity(CarDetailActivity4::class.java, intent).setup().get().also { settle() }
    }

    private fun settle() = repeat(20) {
        // Advancing the looper clock runs delayed messages, and the sleep gives backend threads
        // time to answer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /**
     * Maps each displayed row to its provider through providerIndex, so it fails on a row that has
     * none.
     */
    private fun CarDetailActivity4.shownDeals() =
        carDealAdapter.displayItems.map { carDealAdapter.providers[it.providerIndex!!] }

    @Test
    fun showsTheCarItsOffersAndThePayNowDeals() {
        val activity = open(2)
        val binding = activity.binding
        assertEquals("Volkswagen Golf", binding.latestrental.text.toString())
        assertEquals(View.GONE, binding.conversation.visibility)
        assertEquals(listOf("5", "2", "Manual", "Air conditioning", "Unlimited mileage"), activity.offerAdapter.offers.map { it.name })
        assertEquals("2 deals", binding.magicon4.text.toString())
        // The default tab shows only pay-now deals, one row per deal.
        assertEquals(listOf(true, true), activity.shownDeals().map { it.isPayNow })
        assertEquals(2, binding.dealList.childCount)
    }

    @Test
    fun thePayAtPickupTabShowsItsDeals() {
        val activity = open(2)
        // The pay-at-pickup tab narrows the list to Suncar, and magicon2 brings back the two rows.
        activity.binding.magicon.performClick()
        settle()
        assertEquals(listOf("Suncar"), activity.shownDeals().map { it.name })
        activity.binding.magicon2.performClick()
        settle()
        assertEquals(2, activity.carDealAdapter.displayItems.size)
    }

    @Test
    fun aDealOpensItsBookingLinkWithCountryAndCluster() {
        val activity = open(0)
        val deal = activity.shownDeals()[0]
        activity.binding.dealList.getChildAt(0).findViewById<View>(com.lormelio.cars.R.id.textView44).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The deal URL is URL-encoded as a query parameter, followed by the region's country code
        // and the stored cluster.
        assertEquals("https://redirect.example/book/car?url=" + URLEncoder.encode(deal.url, "utf-8") +
            "&countryCode=FR&cluster=" + AppPrefs.getClusterValue(), opened.dataString)
    }

    @Test
    fun shareSendsTheCarsLink() {
        val activity = open(0)
        activity.binding.latestrental.performClick()
        settle()
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        // The link joins the region's site URL, cars/, the search id and a slug, which is fiat-500
        // for the first card.
        assertEquals("https://www.cars.example.fr/cars/${activity.searchId}/fiat-500", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theDetailReloadsWhenTheNetworkComesBack() {
        val activity = open(0)
        val first = activity.viewModel.carDetails.value!!
        val network = ShadowNetwork.newInstance(1)
        // The callback is called directly, and two seconds of looper time pass between the loss
        // and the return.
        activity.networkCallback!!.onLost(network)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.networkCallback!!.onAvailable(network)
        settle()
        // A new detail object shows that the request ran again, and the conversation view stays
        // hidden.
        assertNotSame(first, activity.viewModel.carDetails.value)
        assertEquals(View.GONE, activity.binding.conversation.visibility)
    }

    @Test
    fun aFailedDetailRequestHidesTheContent() {
        // An unknown search id makes the detail call fail, which must leave both views below
        // hidden.
        val binding = open(0, "unknown").binding
        assertEquals(View.GONE, binding.cartype.visibility)
        assertEquals(View.GONE, binding.conversation.visibility)
    }

    /** The Play services side of a map interface (not here): answers from handler by method name, else a default. */
    private inline fun <reified T> remote(crossinline handler: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            handler(method.name, args ?: arrayOf()) ?: when (method.returnType) {
                // When the handler returns null, a value matching the return type is used instead,
                // because a proxy that returns null for a primitive return type throws
                // NullPointerException.
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        } as T

    @Test
    fun mapMarksPickUpAndDropOffAndAMarkerOpensItsPlace() {
        val activity = open(0)
        // Each factory gets a proxy that answers every call with a newly wrapped Object.
        BitmapDescriptorFactory.zza(remote<zze> { _, _ -> ObjectWrapper.wrap(Any()) })
        CameraUpdateFactory.zza(remote<ICameraUpdateFactoryDelegate> { _, _ -> ObjectWrapper.wrap(Any()) })
        val markers = mutableListOf<Pair<MarkerOptions, Array<Any?>>>()
        // Holds the listener the activity registers, so the test can click a marker itself.
        var clicks: zzar? = null
        val map = GoogleMap(remote<IGoogleMapDelegate> { name, args ->
            when (name) {
                "addMarker" -> {
                    // Each marker gets one slot. The marker's proxy keeps the value passed to zze
                    // and returns it wrapped from zzk, and markers pairs each MarkerOptions with
                    // its slot.
                    val tag = arrayOfNulls<Any>(1)
                    markers += args[0] as MarkerOptions to tag
                    remote<zzt> { m, a ->
                        if (m == "zze") tag[0] = ObjectWrapper.unwrap<Any>(a[0] as IObjectWrapper)
                        if (m == "zzk") tag[0]?.let { ObjectWrapper.wrap(it) } else null
                    }
                }
                "setOnMarkerClickListener" -> { clicks = args[0] as zzar; null }
                else -> null
            }
        })
        activity.onMapReady(map)

        // The pick-up marker is added before the drop-off marker.
        assertEquals(listOf("pick", "drop"), markers.map { it.second[0] })
        assertEquals(listOf(49.0097, 48.7262), markers.map { it.first.position.latitude }) // CDG, ORY
        val pickMarker = remote<zzt> { m, _ -> if (m == "zzk") ObjectWrapper.wrap("pick") else null }
        // The click is reported as handled and opens a maps search at the pick-up coordinates.
        assertEquals(true, clicks!!.zza(pickMarker))
        assertEquals("https://www.google.com/maps/search/?api=1&query=49.0097,2.5479",
            shadowOf(activity).nextStartedActivity.dataString)
    }
}
