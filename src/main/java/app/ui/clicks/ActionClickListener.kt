/*
 * Routes one click handler to one of three targets chosen by kind: 0 opens the ad's link in a
 * browser from an AdsActivity, 1 runs back navigation on an IntroActivity, and any other value
 * forwards to WebDialog's close handler. The target must have the type that matches kind, or the
 * cast throws ClassCastException. For kind 0, the ad's deep link is URL-encoded and sent to a
 * fixed base URL along with the saved region's country code and the cluster value.
 */
package app.ui.clicks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.BundleCompat
import com.lormelio.cars.ads.AdsActivity
import com.lormelio.cars.ui.intro.IntroActivity
import com.facebook.internal.WebDialog
import app.region2.AppPrefs
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ActionClickListener(
        val target: Any,
        val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as AdsActivity
                // Removes the pending dismissTask from the activity's handler before leaving the
                // screen; if either is null, nothing is removed.
                activity.dismissTask?.let { runnable ->
                    activity.handler?.removeCallbacks(runnable)
                }
                var str = ""
                // A null ad or deep link falls back to the empty string, which gives an empty url
                // parameter.
                var url = activity.adData?.deepLink ?: str
                try {
                    // Encoding lets the link travel as one query value, so "a b&c" becomes
                    // "a+b%26c"; if encoding fails, the raw link is kept.
                    url = URLEncoder.encode(url, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                str = "https://app.example/book/car"
                val regionModel = AppPrefs.getRegion()
                val cluster = AppPrefs.getClusterValue()
                var countryCode = ""
                regionModel?.let {
                    // The country code stays empty when there is no region or its code is null.
                    countryCode = it.countryCode ?: countryCode
                }
                // For example, an encoded url of "x%2Fy", country "IN" and cluster 3 give
                // "?url=x%2Fy&countryCode=IN&cluster=3" after the base URL.
                val mainurl = "$str?url=$url&countryCode=$countryCode&cluster=$cluster"
                Timber.d("mainurl = $mainurl")
                // Custom tab intent, built by hand
                val intent = Intent("android.intent.action.VIEW")
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                // This is always true for a new intent, so a null session binder is always stored;
                // the key's presence is what marks a custom tab intent.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val bundle = Bundle()
                    BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(bundle)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                // An empty bundle adds no extras.
                intent.putExtras(Bundle())
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                try {
                    // Pinned to Chrome only where it is installed and enabled; else the default
                    // browser opens. If launching fails, the exception is only printed.
                    if (activity.packageManager.getLaunchIntentForPackage("com.android.chrome") != null)
                        intent.setPackage("com.android.chrome")
                    intent.data = Uri.parse(mainurl)
                    activity.startActivity(intent)
                    // Set only once the browser has opened.
                    activity.resumeBrowser = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val activity = target as IntroActivity
                activity.onBackPressed()
            }
            else -> {
                val dialog = target as WebDialog
                WebDialog.onCloseClick(dialog, view)
            }
        }
    }
}
