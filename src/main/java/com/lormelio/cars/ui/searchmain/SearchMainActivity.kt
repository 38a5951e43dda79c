/*
 * Shows car search results and ads under a row of key tabs, all fed by LiveData from
 * SearchMainViewModel and drawn by two adapters. Through CarActionListener, this activity opens
 * the detail screen for a car and sends ad clicks and car details to a booking page in a custom
 * tab. It also fires ad impression requests. onCreate builds the view model from the tab position
 * passed in the intent, registers a network callback that onDestroy removes, and attaches five
 * observers. onResume refreshes the search each time the screen comes to the front.
 */
package com.lormelio.cars.ui.searchmain

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.background.DelegatingTask
import base.BaseActivity
import app.carlist.CarActionListener
import app.carlist.CarListAdapter
import app.carlist.AdsObserver
import app.carlist.FilterObserver
import app.carlist.ImpressionCoroutine
import app.carlist.KeyTabAdapter
import app.carlist.CarsObserver
import app.carlist.NetworkStateCallback
import app.carlist.KeyTabsObserver
import app.carlist.SearchMainViewModel
import app.carlist.SearchMainViewModelFactory
import app.carlist.TabsObserver
import app.databinding.ListLoadingBinding
import app.filter.ResultRouter
import app.region2.AppPrefs
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.KeyTabModel
import com.lormelio.cars.dataprovider.ProviderModel
import com.lormelio.cars.ui.cardetail.CarDetailActivity4
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class SearchMainActivity : BaseActivity(),
    CarActionListener {
    lateinit var binding: ListLoadingBinding
    lateinit var viewModel: SearchMainViewModel
    lateinit var carListAdapter: CarListAdapter
    lateinit var keyTabAdapter: KeyTabAdapter
    /**
     * Tab index from the intent's tabpos extra, 0 when absent; it is read once in onCreate and
     * handed to the view model factory.
     */
    var tabPosition = 0
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: NetworkStateCallback? = null
    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the activity result API requires.
     */
    val resultLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter(this, 1))
    /**
     * A null posArray clears the matches to an empty list. Filters are re-applied only after the
     * view model reports the search completed.
     */
    override fun onKeyTabSelected(keyTab: KeyTabModel) {
        val posArray = keyTab.posArray ?: listOf()
        // The stored ids and the observed LiveData both get the tab's list; setValue delivers it
        // synchronously and must run on the main thread.
        viewModel.matchIds = posArray
        viewModel.filteredData.setValue(posArray)
        if (viewModel.searchCompleted) {
            viewModel.applyFilters()
        }
    }

    override fun onCarClicked(
        car: CarModel,
        position: Int
    ) {
        // A tap is ignored while loading is true, and a null loading value counts as not loading.
        // Analytics failures are caught so the detail screen still opens.
        if (viewModel.loadingData.value != true) {
            try {
                val props = JSONObject()
                props.put("Card_position", position)
                props.put(
                    "Car name",
                    car.car?.brand
                )
                props.put(
                    "Car type",
                    car.car?.carclass
                )
                props.put("Price", car.displayTotalPrice)
                viewModel.analytics.track(
                    "Clicked card",
                    props
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(
                this@SearchMainActivity,
                CarDetailActivity4::class.java
            )
            // The detail screen receives the car, whether the search finished, and the last search
            // id under these keys.
            intent.putExtra("data", car)
            intent.putExtra("completed", viewModel.searchCompleted)
            intent.putExtra(
                "search_id",
                viewModel.lastSearchId
            )
            startActivity(intent)
        }
    }

    override fun onAdClicked(
        ad: AdsData,
        position: Int
    ) {
        try {
            val property = JSONObject()
            property.put(
                "Provider",
                ad.site ?: ""
            )
            property.put("Ads type", "Normal")
            property.put(
                "Ads_placement",
                "Result page"
            )
            property.put("Ads position", position)
            viewModel.analytics.track(
                "Clicked ads",
                property
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var bookingUrl = ad.deepLink ?: ""
        try {
            bookingUrl = URLEncoder.encode(
                bookingUrl,
                "utf-8"
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        var cluster: String? = null
        val region = AppPrefs.getRegion()
        cluster = AppPrefs.getClusterValue()
        var mainurl = ""
        // With no stored region, the countryCode parameter is sent empty.
        val countryCode = region?.countryCode ?: ""
        mainurl = "https://booking.example/book/car?" +
                "url=" + bookingUrl +
                "&" +
                "countryCode=" +
                countryCode +
                "&" +
                "cluster=" +
                cluster

        val url = Uri.parse(mainurl)
        Timber.d("mainurl = $mainurl")
        // Booking page opens in a Chrome custom tab with its title shown
        val launcher = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
        // Launch errors are caught and printed, so a failed launch leaves the user on this screen.
        try {
            // Pinned to Chrome only where it is installed and enabled; else the default browser opens.
            if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null)
                launcher.intent.setPackage("com.android.chrome")
            launcher.launchUrl(this@SearchMainActivity, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdShown(
        ad: AdsData
    ) {
        val impressionurl = ad.impressionUrl
        Timber.d("impressionurl = $impressionurl")
        val region = AppPrefs.getRegion()
        if (region != null) {
            try {
                val url =
                    (region.fullDomainName ?: "") +
                            impressionurl
                // The request runs in the view model's viewScope rather than on this call's
                // thread; ImpressionCoroutine is built with the URL and the view model and then
                // invoked.
                viewModel.viewScope.launch {
                    ImpressionCoroutine(url, viewModel)()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onProviderSelected(provider: ProviderModel) {}
    override fun onCarDetails(car: CarModel) {
        // The first provider's URL is the booking target, and a car with no providers sends an
        // empty url. Unlike onAdClicked, no analytics event is tracked, while the URL building and
        // launch steps match it.
        var bookingUrl = car.providers?.getOrNull(0)?.url ?: ""
        try {
            bookingUrl = URLEncoder.encode(
                bookingUrl,
                "utf-8"
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        var cluster: String? = null
        val region = AppPrefs.getRegion()
        cluster = AppPrefs.getClusterValue()
        var mainurl = ""
        val countryCode = region?.countryCode ?: ""
        mainurl = "https://booking.example/book/car?" +
                "url=" + bookingUrl +
                "&" +
                "countryCode=" +
                countryCode +
                "&" +
                "cluster=" +
                cluster

        val url = Uri.parse(mainurl)
        Timber.d("mainurl = $mainurl")
        // Booking page opens in a Chrome custom tab with its title shown
        val launcher = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
        try {
            // Same Chrome check as in onAdClicked.
            if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null)
                launcher.intent.setPackage("com.android.chrome")
            launcher.launchUrl(this@SearchMainActivity, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges, under the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        tabPosition = intent
            .getIntExtra("tabpos", DEFAULT_VALUE)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_search_main
        )
        val factory = SearchMainViewModelFactory(application, tabPosition)
        viewModel = ViewModelProvider(this, factory).get(
            SearchMainViewModel::class.java
        )
        binding.setListState(viewModel)
        binding.lifecycleOwner = this
        connectivityManager = getSystemService(ConnectivityManager::class.java)
        // Asks for a network with internet capability over Wi-Fi or cellular. requestNetwork keeps
        // the callback registered until onDestroy unregisters it, so NetworkStateCallback hears
        // about changes for the whole life of the screen.
        val networkRequestBuilder = NetworkRequest.Builder()
        val networkRequest = networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        networkCallback = NetworkStateCallback(this)
        connectivityManager!!.requestNetwork(networkRequest, networkCallback!!)
        carListAdapter = CarListAdapter(this)
        binding.itemRecycler.adapter = carListAdapter
        keyTabAdapter = KeyTabAdapter(this)
        binding.tabRecycler.adapter = keyTabAdapter

        // Each observer is bound to this activity's lifecycle and receives the latest value when
        // it becomes active.
        viewModel.selectedIndexData.observe(this,Observer(TabsObserver(this)))

        viewModel.ads.observe(this,Observer(AdsObserver(this)))
        viewModel.cars.observe(this,Observer(CarsObserver(this)))
        viewModel.keyTabsData.observe(this,Observer(KeyTabsObserver(this)))
        viewModel.filteredData.observe(this,Observer(FilterObserver(this)))
        binding.contentLayout.visibility = View.VISIBLE
        val handler = Handler(
            Looper.getMainLooper()
        )
        // DelegatingTask runs on the main thread 1500 ms after this post.
        handler.postDelayed(
            DelegatingTask(this, 1),
            1500
        )
    }

    /**
     * onResume also follows onCreate, so refreshSearch runs on the first start as well as on each
     * return.
     */
    override fun onResume() {
        super.onResume()
        // A place or dates picked from the header start the search again.
        viewModel.refreshSearch()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Ends the network request made in onCreate so the callback stops receiving updates once
        // the screen is gone.
        if (networkCallback != null && connectivityManager != null) {
            connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
