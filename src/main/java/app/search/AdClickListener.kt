/*
 * Handles a tap on the popup ad. It records a "Clicked ads" analytics event through the fragment's
 * view model, then wraps the ad's deep link in a redirect URL built from the stored region and
 * cluster. It opens that URL in a Custom Tab and finally dismisses the popup dialog. Tracking,
 * encoding and launching each catch and print their own exceptions, so a failure in one of them
 * does not stop the later steps.
 */
package app.search

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdsData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONObject
import timber.log.Timber

class AdClickListener(val fragment: SearchFragment, val ad: AdsData, val alertDialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {

        val viewModel = fragment.viewModel
        try {
            // The position is fixed at 0 and the placement at Popup, matching the popup built in
            // SearchFragment.showAd, which shows the first ad of the list.
            viewModel.mixpanel.track("Clicked ads", JSONObject().also {
                it.put("Provider", ad.site ?: "")
                it.put("Ads type", "Normal")
                it.put("Ads_placement", "Popup")
                it.put("Ads position", 0)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var deepLinkUrl: String = ad.deepLink ?: ""
        try {
            deepLinkUrl = URLEncoder.encode(deepLinkUrl, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val region = AppPrefs.getRegion()
        val cluster = AppPrefs.getClusterValue()
        // A missing region yields an empty countryCode parameter rather than leaving the parameter
        // out.
        val countryCode = region?.countryCode ?: ""
        val finalUrl = "https://go.bookingportal.example/book/car?url=" + deepLinkUrl + "&countryCode=" + countryCode + "&cluster=" + cluster

        Timber.d("mainurl = " + finalUrl)

        val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"

        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        try {
            // Pinned to Chrome only where it is installed and enabled; else the default browser opens.
            if (fragment.requireActivity().packageManager.getLaunchIntentForPackage(CUSTOM_TAB_PACKAGE_NAME) != null)
                customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME)
            customTabsIntent.launchUrl(fragment.requireActivity(), Uri.parse(finalUrl))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        alertDialog.dismiss()

    }
}
