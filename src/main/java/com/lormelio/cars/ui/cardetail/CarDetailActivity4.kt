/*
 * Shows one rental car passed in the launching intent: binds a view model to the layout, writes
 * the pickup and dropoff addresses with bold titles, puts their markers on a Google map and opens
 * a provider's booking link in a Custom Tab. onCreate wires the adapters, the LiveData observers,
 * the map callback, the EventBus subscription and a network callback. The EventBus subscription
 * and the network callback are released again in onDestroy. availableLive starts as the inverse of
 * the "completed" extra, and later CompletedData events overwrite it. updateDisplayItems rebuilds
 * the deal list from one page of providerDisplayLists and records the tab and navigation indexes.
 */
package com.lormelio.cars.ui.cardetail

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity
import app.cardetail.CarDealAdapter
import app.cardetail.CarDetailActionHandler
import app.cardetail.CarDetailLoader
import app.cardetail.CarDetailViewModel
import app.cardetail.CarDetailViewModelFactory
import app.cardetail.MarkerClickListener
import app.cardetail.NetworkStateCallback
import app.cardetail.OfferAdapter
import app.cardetail.OfferListUpdater
import app.cardetail.ProviderListUpdater
import app.carlist.CarActionListener
import app.databinding.HomeBaseBinding
import app.region2.AppPrefs
import app.region2.StringResources

import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.CompletedData
import com.lormelio.cars.dataprovider.KeyTabModel
import com.lormelio.cars.dataprovider.ProviderDisplayModel
import com.lormelio.cars.dataprovider.ProviderModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import timber.log.Timber

class CarDetailActivity4 : BaseActivity(), CarActionListener , OnMapReadyCallback{
    companion object{
        /**
         * Used when a tab or navigation entry has no providerDisplaysIndex, and as the value
         * updateDisplayItems resets the indexes to on each call.
         */
        private const val defaultIndex = 0
    }
    lateinit var viewModel: CarDetailViewModel
    var car : CarModel? = null
    lateinit var binding : HomeBaseBinding
    var searchId = ""
    lateinit var carDealAdapter: CarDealAdapter
    lateinit var offerAdapter : OfferAdapter

    /**
     * Outer list is addressed by the index passed to updateDisplayItems. While it is null, that
     * method empties the deal list.
     */
    var providerDisplayLists: List<List<ProviderDisplayModel>>? = null
    var map: GoogleMap? = null
    /**
     * These three indexes are only meaningful after updateDisplayItems has scanned a page; a page
     * without the matching entry leaves them at 0.
     */
    var payNowIndex = defaultIndex
    var noOffersIndex = defaultIndex
    var navigationIndex = defaultIndex
    var completed = true

    var connectivityManager: ConnectivityManager? = null
    var networkCallback: NetworkStateCallback? = null

    var lastUpdated = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // as? gives null when the extra is absent or of another type, so every later read of car
        // goes through safe calls.
        car = intent.getSerializableExtra("data") as? CarModel

        searchId = intent.getStringExtra("search_id") ?: ""
        completed = intent.getBooleanExtra("completed", true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_detail)


        // The factory receives the car and search id; ViewModelProvider hands back the same
        // instance for this activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            CarDetailViewModelFactory(
                application, car, searchId
            )
        )[CarDetailViewModel::class.java]

        binding.setViewModel(viewModel)

        // Without a lifecycle owner, LiveData bound in the layout would never push updates to the
        // views.
        binding.setLifecycleOwner(this)

        carDealAdapter = CarDealAdapter(this)
        binding.dealList.setAdapter(carDealAdapter)

        offerAdapter = OfferAdapter()
        binding.adList.setAdapter(offerAdapter)

        // Observers are tied to this activity's lifecycle, so they receive values only while it is
        // started and are removed on destroy.
        viewModel.tabIndex.observe(this, CarDetailActionHandler(this))

        viewModel.providers.observe(this, ProviderListUpdater(this)::invoke)

        viewModel.offers.observe(this, OfferListUpdater(this)::invoke)
        viewModel.carDetails.observe(this, CarDetailLoader(this)::invoke)

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // The bold title is the location type followed by the airport code, if any
        val pickupTitle = car?.agency?.pickupLocation?.let { pickupLocation ->
            var title = StringResources.localize(pickupLocation.locType?.lowercase() ?: "")
            // The first character is upper-cased with Locale.ROOT, then underscores become spaces;
            // an airport code is appended only when non-empty. For example, "airport_terminal"
            // with code "XYZ" becomes "Airport terminal (XYZ)".
            if (title.isNotEmpty())
                title = title[0].toString().uppercase(Locale.ROOT)+title.substring(1)
            title.replace("_", " ")+ (pickupLocation.airportCode?.let { if(it.isNotEmpty()) " ($it)" else "" } ?: "")
        }
        // The leading newline puts the address and the city on their own lines under the title;
        // null fields become empty, which leaves blank lines.
        val pickupSubTitle = car?.agency?.pickupLocation?.let { pickupLocation ->
            "\n" + (pickupLocation.address ?: "") + "\n" + (pickupLocation.city ?: "")
        }

        // buildString turns a null title or subtitle into "" instead of the text "null".
        val pick = SpannableStringBuilder(buildString { pickupTitle?.let { append(it) } }+buildString { pickupSubTitle?.let { append(it) } } )

        // The title is the prefix of pick and replace("_", " ") keeps its length, so 0..title
        // length bolds exactly the title; with no title the span is empty.
        pick.setSpan(StyleSpan(Typeface.BOLD), 0, pickupTitle?.length ?: 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.pickupLocationText.setText(pick)

        val dropoffTitle = car?.agency?.dropoffLocation?.let { dropoffLocation ->
            var title = StringResources.localize(dropoffLocation.locType?.lowercase() ?: "")
            if (title.isNotEmpty())
                title = title[0].toString().uppercase(Locale.ROOT)+title.substring(1)
            title.replace("_", " ")+ (dropoffLocation.airportCode?.let { if(it.isNotEmpty()) " ($it)" else "" } ?: "")
        }

        val dropSubTitle = car?.agency?.dropoffLocation?.let { dropoffLocation ->
            "\n" + (dropoffLocation.address ?: "") + "\n" + (dropoffLocation.city ?: "")
        }

        val drop = SpannableStringBuilder(buildString { dropoffTitle?.let { append(it) } }+buildString { dropSubTitle?.let { append(it) } } )

        drop.setSpan(StyleSpan(Typeface.BOLD), 0, dropoffTitle?.length ?: 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.dropoffLocationText.setText(drop)


        // Compares the plain text. When both are identical, including both empty, only the pickup
        // block is shown with the pickup marker image.
        if(pick.toString() == drop.toString()){
            binding.dropoffLocationText.visibility = View.GONE
            binding.locationMarkerImage.setImageResource(R.drawable.pick_marker)
        }else{
            binding.dropoffLocationText.visibility = View.VISIBLE
            binding.locationMarkerImage.setImageResource(R.drawable.drop_marker)
        }

        binding.carClassText.setText(buildString {
            append(StringResources.localize("Or similar")).append(" ").append(car?.car?.carclass)
        })

        // availableLive is the inverse of the "completed" extra; onEvent later overwrites it the
        // same way.
        if(!completed){
            viewModel.availableLive.value = true
        }else
            viewModel.availableLive.value = false

        // Must stay paired with unregister in onDestroy; after this call, onEvent receives posted
        // CompletedData objects.
        EventBus.getDefault().register(this)

        // Requests a network with internet capability on either Wi-Fi or cellular transport.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        networkCallback = NetworkStateCallback(this)

        // networkCallback was assigned just above, so the !! does not throw here; the callback
        // stays registered until onDestroy unregisters it.
        connectivityManager = getSystemService(ConnectivityManager::class.java).apply {
            requestNetwork(networkRequest, networkCallback!!)
        }

    }

    /**
     * Both registrations are removed before super.onDestroy so neither the bus nor the
     * connectivity service keeps calling into a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        networkCallback?.also {
            connectivityManager?.unregisterNetworkCallback(it)
        }
        super.onDestroy()
    }
	

    @Subscribe
    fun onEvent(completedData: CompletedData){
        Timber.d("completedData = $completedData")

        // A completed search sets availableLive to false; an incomplete one sets it to true.
        viewModel.availableLive.value = !completedData.completed
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Missing coordinates fall back to 0.0, which places the marker at latitude 0, longitude
        // 0.
        val pickLatitude = car?.agency?.pickupLocation?.lat ?: 0.0
        val pickLongitude = car?.agency?.pickupLocation?.lon ?: 0.0
        val dropLatitude = car?.agency?.dropoffLocation?.lat ?: 0.0
        val dropLongitude = car?.agency?.dropoffLocation?.lon ?: 0.0

        val pick = LatLng(pickLatitude, pickLongitude)
        val drop = LatLng(dropLatitude, dropLongitude)
        // The listener receives both coordinate pairs; the markers below are tagged "pick" and
        // "drop".
        map?.setOnMarkerClickListener(MarkerClickListener(pickLatitude, pickLongitude, dropLatitude, dropLongitude, this))

        // Marker icons need a bitmap, so the drawable is rasterised; if the drawable is null, the
        // map's default marker is used.
        val pickIcon = ContextCompat.getDrawable(this, R.drawable.pick_marker)?.toBitmap()

        val pickMarkerOptions = MarkerOptions().position(pick)
        pickIcon?.also {
            pickMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
        }

        map?.addMarker(pickMarkerOptions)?.also { marker ->
            marker.tag = "pick"
        }

        // LatLng compares by coordinates. Identical points get one marker and a zoom-12 view
        // centred on it; otherwise the camera fits both markers.
        if(pick != drop){
            val builder = LatLngBounds.Builder()
            builder.include(pickMarkerOptions.position)

            val dropIcon = ContextCompat.getDrawable(this, R.drawable.drop_marker)?.toBitmap()
            val dropMarkerOptions = MarkerOptions().position(drop)
            dropIcon?.also {
                dropMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
            }

            map?.addMarker(dropMarkerOptions)?.also { marker ->
                marker.tag = "drop"
            }

            builder.include(dropMarkerOptions.position)

            val bounds = builder.build()

            // 100 is the padding in pixels kept between the bounds and the map edges.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            map?.animateCamera(cameraUpdate)
        }else{
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(pick, 12f))
        }



    }

    override fun onKeyTabSelected(keyTab: KeyTabModel) {
    }

    /**
     * Analytics failures are caught by the inner try and only printed, so the booking link still
     * opens.
     */
    override fun onProviderSelected(offer: ProviderModel) {
        try {
            val props = JSONObject()
            props.put("Provider", offer.name)

            try {
                props.put("Car name", viewModel.car?.car?.brand)
                props.put("Car type", viewModel.car?.car?.carclass)
                props.put("Price", offer.displayTotalPrice)

                viewModel.mixpanel.track("Clicked deals", props)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var url = offer.url ?: ""
        try {
            url = URLEncoder.encode(url, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val region = AppPrefs.getRegion()
        val cluster = AppPrefs.getClusterValue()
        // Without a stored region, countryCode is sent empty.
        val countryCode = region?.countryCode ?: ""
        val mainurl =
            "https://redirect.example/book/car?url=$url&countryCode=$countryCode&cluster=$cluster"
        Timber.d("mainurl = $mainurl")
        val intentBuilder = CustomTabsIntent.Builder()
        // Shows the page title in the Custom Tab toolbar.
        intentBuilder.setShowTitle(true)
        val customTabsIntent = intentBuilder.build()
        try {
            // Pinned to Chrome only where it is installed and enabled; else the default browser
            // opens. Any launch failure is caught and printed.
            if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(
                this@CarDetailActivity4,
                Uri.parse(mainurl)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onAdShown(ad: AdsData) {

    }

    override fun onAdClicked(ad: AdsData, position: Int) {

    }

    override fun onCarClicked(car: CarModel, position: Int) {

    }

    override fun onCarDetails(car: CarModel) {

    }

    /**
     * Fills the deal list from page index of providerDisplayLists. Entries of type "tablist" set
     * the tab headers and indexes, "navigation" entries show the navigation row, and all other
     * entries become list items. Any exception, including an index out of range from get, is
     * printed and leaves loading unchanged.
     */
    fun updateDisplayItems(index: Int) {
        try {
            // The navigation row and the indexes are reset first so values from the previous page
            // do not survive.
            binding.magicon5.visibility = View.GONE
            navigationIndex = defaultIndex
            payNowIndex = defaultIndex
            noOffersIndex = defaultIndex

            val displayItems = mutableListOf<ProviderDisplayModel>()

            providerDisplayLists?.get(index)?.also { displays ->

                Timber.d("displayitem logging = $displays")

                displays.forEachIndexed { _, model ->
                    if(model.type == "tablist"){
                        model.tabs?.also { tabs ->
                            if(tabs.isNotEmpty()){
                                tabs.forEachIndexed { _, tab ->
                                    when(tab.id){
                                        "payNow" -> {
                                            payNowIndex = tab.providerDisplaysIndex ?: defaultIndex
                                            binding.magicon2.setText(tab.title ?: getString(R.string.offers))
                                            binding.magicon4.setText(tab.subtitle ?: getString(R.string.paynow))
                                            viewModel.pageNumber.value = if(tab.selected == true) 0 else 1
                                        } else -> {
                                        noOffersIndex = tab.providerDisplaysIndex ?: defaultIndex
                                        binding.magicon.setText(tab.title ?: getString(R.string.no_offers))
                                        // The tab is dimmed to half opacity when its title equals
                                        // the no-offers string, ignoring case.
                                        if(binding.magicon.text.toString().lowercase(Locale.ROOT) == getString(R.string.no_offers).lowercase(Locale.ROOT)){
                                            binding.magicon.alpha = 0.5f
                                            binding.magicon3.alpha = 0.5f
                                        } else {
                                            binding.magicon.alpha = 1f
                                            binding.magicon3.alpha = 1f
                                        }
                                        binding.magicon3.setText(tab.subtitle ?: getString(R.string.payatpick))
                                        viewModel.pageNumber.value = if(tab.selected == true) 1 else 0
                                    }
                                    }
                                }
                            }
                        }
                    }else if(model.type == "navigation"){
                        binding.magicon5.visibility = View.VISIBLE
                        // The text is lower-cased before the English phrases are swapped for
                        // localised ones. For example, "More deals from X" becomes "more deals
                        // from x" before the replacement. A null text clears the label.
                        binding.navigationText.text = model.text?.let {
                            it.lowercase(Locale.ROOT)
                                .replace("show less", StringResources.localize("show less"))
                                .replace("more deals from", StringResources.localize("more deals from"))
                        }
                        navigationIndex = model.providerDisplaysIndex ?: defaultIndex
                    }else{
                        displayItems.add(model)
                    }
                }
            }

            // The adapter's list is replaced in place, and notifyDataSetChanged redraws every row.
            carDealAdapter.displayItems.apply {
                clear()
                addAll(displayItems)
                carDealAdapter.notifyDataSetChanged()
            }

            // Reached only when nothing above threw.
            viewModel.loading.value = false
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

}
