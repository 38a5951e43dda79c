/*
 * Reads its extras once in onCreate, fills the ad's text and logo, and posts a five-second task on
 * the main looper. openInChromeTab removes that task before opening, while onResume opens directly
 * once resumeBrowser is set. Both routes end in openInBrowser, which finishes the activity.
 */
package com.lormelio.cars.ads

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import app.ads.AdsState
import app.background.BackgroundTask
import app.databinding.CardBinding
import app.region2.AppPrefs
import app.region2.ImageBindingAdapter
import app.ui.clicks.ActionClickListener
import app.ui.clicks.ForwardingClickListener
import base.BaseActivity
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.AdsData

/**
 * The split ad shown before the partner site (extras "mainurl" and "ad"). Its button opens the
 * ad's booking link; the partner search opens on "continue", after a few seconds, or on coming
 * back from the ad's page.
 */
class AdsActivity : BaseActivity() {

    lateinit var binding: CardBinding
    var adData: AdsData? = null
    var mainUrl: String? = null
    var handler: Handler? = null
    var dismissTask: Runnable? = null
    /**
     * Set once the ad's page was opened, so that coming back continues to the partner site.
     */
    var resumeBrowser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads)
        mainUrl = intent.getStringExtra("mainurl")
        // as? gives null for a missing extra or one that is not AdsData, and the three texts then
        // fall back to empty.
        adData = intent.getSerializableExtra("ad") as? AdsData

        binding.detailOne.text = adData?.headline ?: ""
        binding.detailTwo.text = adData?.description ?: ""
        binding.titleText.text = adData?.bookingButtonText ?: ""
        // The logo path hangs off the region's domain, as in the search form's popup.
        val region = AppPrefs.getRegion()
        // Without a stored region no logo is loaded. A missing domain or logoUrl becomes empty, so
        // the url may be only the other half.
        if (region != null) {
            ImageBindingAdapter.loadImage(binding.image, (region.fullDomainName ?: "") + (adData?.logoUrl ?: ""))
        }
        binding.titleText.setOnClickListener(ActionClickListener(this, 0))
        binding.subtitleText.setOnClickListener(ForwardingClickListener(this, 0))

        handler = Handler(Looper.getMainLooper())
        dismissTask = BackgroundTask(this, 1)
        // The delay is 5000 ms; the same Runnable object is kept in dismissTask so that
        // removeCallbacks can find it.
        handler?.postDelayed(dismissTask!!, 5000L)
        AdsState.refreshOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (resumeBrowser) {
            openInBrowser()
        }
    }

    fun openInChromeTab() {
        // Removing the task first stops it from running after this route has already opened the
        // page.
        dismissTask?.let { handler?.removeCallbacks(it) }
        openInBrowser()
    }

    /**
     * Opens the partner search in a custom tab and closes the ad.
     */
    fun openInBrowser() {
        val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
        try {
            // Pins the tab to the Chrome package only when a launch intent for it exists;
            // otherwise the system picks a browser.
            if (packageManager.getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(this, Uri.parse(mainUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
