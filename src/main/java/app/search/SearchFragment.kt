/*
 * Drives the search screen. onCreateView binds a SearchViewModel and reacts to its selectedIndex,
 * which routes taps to the search, destination or calendar screens. observeAds keeps the latest ad
 * list and shows a one-time popup with the first ad. launchSearch builds a results URL from the
 * stored pickup, drop-off, dates and region, then either opens it in a Custom Tab or hands it,
 * together with a random non-first ad, to AdsActivity. The ads field is shared between the popup
 * and launchSearch, and adShown keeps the popup from reappearing.
 */
package app.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsState
import app.databinding.DetailBaseBinding
import app.databinding.MultiViewBinding
import app.region2.AppPrefs
import app.region2.ImageBindingAdapter
import com.lormelio.cars.R
import com.lormelio.cars.ads.AdsActivity
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.ui.calendar.CalendarActivity
import com.lormelio.cars.ui.destination.DestinationActivity
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class SearchFragment : Fragment() {

    /**
     * This flag is set at the very start of showAd, before the ad list is checked. It is never
     * cleared in this class.
     */
    var adShown: Boolean = false

    lateinit var binding: DetailBaseBinding
    var root: View? = null
    /**
     * Holds the latest list from viewModel.adsList. It is null until the first emission, and
     * launchSearch reads it to choose an interstitial ad.
     */
    var ads: List<AdsData>? = null
    lateinit var viewModel: SearchViewModel

    private fun showAd() {

        adShown = true

        // Only the first ad goes into the popup, and launchSearch removes index 0 before picking
        // its own ad.
        val firstAd = ads?.firstOrNull() ?: return

        // trackAdClick is called with true for the popup ad and with false for the ad passed to
        // AdsActivity.
        viewModel.trackAdClick(firstAd, true)

        val alertBinding = DataBindingUtil.inflate<MultiViewBinding>(layoutInflater, R.layout.ad_layout, null, false, DataBindingUtil.getDefaultComponent())
        val builder = AlertDialog.Builder(requireActivity(), R.style.CustomDialog)
        builder.setView(alertBinding.root)
        val alertDialog = builder.create()
        alertDialog.show()
        alertBinding.titleText.setOnClickListener(AdClickListener(this, firstAd, alertDialog))
        alertBinding.closeImage.setOnClickListener(DialogButtonListener(alertDialog, DialogButtonListener.KIND_DISMISS_DIALOG))

        alertBinding.headlineText.text = firstAd.headline ?: ""
        alertBinding.messageText.text = firstAd.description ?: ""

        // Long texts get a smaller font. A 61-character headline drops to 18sp. An 80-character
        // description keeps its layout size, while one of 81 characters drops to 14sp.
        if ((firstAd.headline?.length ?: 0) > 60) {
            alertBinding.headlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }

        if ((firstAd.description?.length ?: 0) > 80) {
            alertBinding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        var logoUrl: String = firstAd.logoUrl ?: ""
        // The padding parameters are stripped from the logo path, which is then appended to the
        // region's full domain name. With no stored region, no logo is loaded.
        logoUrl = logoUrl.replace("&padX=5&padY=5", "")
        val region = AppPrefs.getRegion()
        if (region != null) {
            try {
                val adLogoUrl = (region.fullDomainName ?: "") + logoUrl
                Timber.d("adslogo " + adLogoUrl)
                ImageBindingAdapter.loadImage(alertBinding.logoImage, adLogoUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun openDestinationActivity(tabpos: Int) {


        val intent = Intent(requireActivity(), DestinationActivity::class.java)
        intent.putExtra("position", tabpos)
        // The extra "position" carries the tabpos argument, while "tabpos" carries getTabPosition().
        intent.putExtra("tabpos", viewModel.getTabPosition())
        startActivity(intent)
    }

    fun openCustomTab(url: String?) {
        // Null or empty URLs are ignored. Launch errors are caught and printed, so nothing opens
        // in that case.
        if (url.isNullOrEmpty()) return
        Timber.d("mainurl = " + url)
        var CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)

        val customTabsIntent = builder.build()
        try {
            // Pinned to Chrome only where it is installed and enabled; else the default browser opens.
            if (requireContext().packageManager.getLaunchIntentForPackage(CUSTOM_TAB_PACKAGE_NAME) != null)
                customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME)
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call adds another observer tied to the view lifecycle, and onResume calls this again
     * when AdsState.refreshOnResume is set. The popup appears only when the hasPopAds preference
     * is "true" or missing, no popup has been shown yet, and the emitted list is not empty.
     */
    fun observeAds() {
        viewModel.adsList.observe(viewLifecycleOwner, Observer { adsList ->
            ads = adsList
            val popAdsFlag = AppPrefs.sharedPref.getString(AppPrefs.hasPopAds, "true")
            if ((popAdsFlag ?: "true") == "true" && !adShown && !adsList.isNullOrEmpty()) {
                showAd()
            }
        })
    }

    /**
     * Builds the results URL and chooses where to open it. Times are converted from 12-hour text
     * to a 24-hour hour number, so "10AM" becomes "10h" and "02PM" becomes "14h".
     */
    fun launchSearch() {

        val tabpos = viewModel.getTabPosition()
        val pickupLocation = AppPrefs.getPickUpLocation()
        val dropoffLocation = AppPrefs.getDropOffLocation()
        val selectedDate = AppPrefs.getSelectedDate()
        val region = AppPrefs.getRegion()
        // Without a stored region a fixed default domain is used, and "in" is appended in either
        // case.
        var regionName = region?.fullDomainName ?: "http://www.kayak.co.in/"
        regionName = regionName + "in"
        val dropoffname: String
        // Tab position 1 adds the drop-off name as an extra path segment. Any other position gives
        // a path with only the pickup.
        if (tabpos == 1) {
            dropoffname = "/" + dropoffLocation?.name
        } else {
            dropoffname = ""
        }

        val hourFormat12 = SimpleDateFormat("hha", Locale.ENGLISH)
        val hourFormat24 = SimpleDateFormat("H", Locale.ENGLISH)
        val startTime = selectedDate?.startTime
        val endTime = selectedDate?.endTime

        val whenPick: String
        val retTime: String

        val parsedStart = hourFormat12.parse(startTime!!)
        if (parsedStart != null) {
            whenPick = hourFormat24.format(parsedStart) + "h"
        } else {
            whenPick = startTime
        }

        val parsedEnd = hourFormat12.parse(endTime!!)
        if (parsedEnd != null) {
            retTime = hourFormat24.format(parsedEnd) + "h"
        } else {
            retTime = endTime
        }

        // The path has the form /cars/<pickup>[/<dropoff>]/<startDate>-<H>h/<endDate>-<H>h, and
        // the drop-off part is present only when getTabPosition() is 1.
        val destname = "&url=/cars/" + pickupLocation?.name + dropoffname + "/" + selectedDate?.startDate + "-" + whenPick + "/" + selectedDate?.endDate + "-" + retTime

        Timber.d("url****$destname")
        // The stored label goes into enc_cid. destname already begins with &url=, so it becomes
        // the last query parameter.
        val url = regionName + "?a=AFFILIATE_ID&encoder=27_1&enc_cid=" + AppPrefs.getLabel() + "&enc_pid=deeplink" + destname
        val currentAds = ads
        // When no ad list has been received yet, or it is empty, the URL opens directly.
        if (currentAds.isNullOrEmpty()) {
            openCustomTab(url)
            return
        }

        // The first ad is used for the popup, so another one is picked at random.
        val localAdlist = currentAds.toMutableList()

        if (localAdlist.isNotEmpty()) {
            localAdlist.removeAt(0)
        }

        // This is null when only one ad was received, because removing the first leaves the list
        // empty; the URL then opens directly.
        val splitAd: AdsData? = localAdlist.randomOrNull()

        if (url.isNotEmpty() && splitAd != null) {
            val intent = Intent(requireContext(), AdsActivity::class.java)
            intent.putExtra("mainurl", url)
            intent.putExtra("ad", splitAd)
            startActivity(intent)
            // The ad is tracked after AdsActivity is started, and the return skips the direct open
            // below.
            viewModel.trackAdClick(splitAd, false)
            return
        }

        openCustomTab(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)
        val application = requireActivity().application
        // An exception anywhere in this block is printed, and the rest of the block is skipped.
        // root is returned either way, and it stays null if the failure came before it was set.
        try {
            viewModel = ViewModelProvider(this, SearchViewModelFactory(application)).get(SearchViewModel::class.java)
            binding.detail = viewModel
            binding.lifecycleOwner = this

            root = binding.root
            // selectedIndex works as a one-shot command. 1 runs the search, 2 and 3 open
            // DestinationActivity with position 0 and 1, and 4 opens CalendarActivity. After each,
            // the value is reset to 0 so the same value can fire again.
            viewModel.selectedIndex.observe(viewLifecycleOwner, Observer { index ->
                when (index) {
                    // The early return skips the reset below, so setting 0 does not feed back into
                    // this observer.
                    0 -> return@Observer // no action
                    1 -> {
                        val tabPosition = viewModel.getTabPosition()
                        val origin = AppPrefs.getPickUpLocation()
                        val destination = AppPrefs.getDropOffLocation()
                        // With tab position 0, only the pickup is required. Otherwise both are
                        // required, and the pickup message takes precedence.
                        if (tabPosition == 0) {
                            if (origin != null) {
                                launchSearch()
                            } else {
                                Toast.makeText(requireActivity(), getString(R.string.select_pickup), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if (origin != null && destination != null) {
                                launchSearch()
                            } else if (origin == null) {
                                Toast.makeText(requireActivity(), getString(R.string.select_pickup), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireActivity(), getString(R.string.select_drop), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    2 -> {
                        openDestinationActivity(0)
                    }
                    3 -> {
                        openDestinationActivity(1)
                    }
                    4 -> {
                        val iCalendar = Intent(requireActivity(), CalendarActivity::class.java)
                        startActivity(iCalendar)
                    }
                }
                // Values outside 0 to 4 match no branch but are still reset here.
                viewModel.setSelectedIndex(0)
            })

            observeAds()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshLocations()
        // refreshLocations runs on every resume. Ads are re-observed only while refreshOnResume is
        // set, and the flag is cleared straight after, so this happens once per request.
        if (AdsState.refreshOnResume) {
            observeAds()
            AdsState.refreshOnResume = false
        }
    }
}
