/*
 * Provides small Android helpers: a logger, first-run region detection and a TextView
 * colour-resource setter. Region detection returns early if AppPrefs already holds a region.
 * Otherwise it derives a two-letter country from the SIM or the network, looks it up in a bundled
 * JSON country list, adjusts the match and saves it. When there is no match or any step throws, it
 * saves a lazily built fallback region instead.
 */
package app.region2

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat.getColor
import com.lormelio.cars.dataprovider.RegionModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.Serializable
import java.nio.charset.Charset
import java.util.Locale
import app.region2.AppPrefs.PrefsAccessor
import util.messageOrName

const val TAG_LOG = "logThis"

fun logMessage(log: Serializable?) {
    // Exceptions go to the error log; anything else, including null, is logged at debug level
    // through string interpolation.
    if (log is Exception) {
        Log.e(TAG_LOG, "logThis-->      ${log.messageOrName()}")
    } else {
        Log.d(TAG_LOG, "logThis-->      $log")
    }
}

// When no region is stored yet, picks one from the bundled country list by SIM or network country.
fun Context.detectRegion() {
    val region: RegionModel? = PrefsAccessor.getRegion()
    logMessage("region is ==>> ${region?.countryCode}")
    if (region != null) return

    var simCountry: String = ""
    try {
        val tm: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso: String? = tm.simCountryIso
        // Accepts only exactly two-letter codes, lowercased with the root locale so the result
        // does not depend on the device locale; e.g. "US" becomes "us".
        if (simCountryIso != null && simCountryIso.length == 2) {
            logMessage("sim country ${simCountryIso}")
            simCountry = simCountryIso.lowercase(Locale.ROOT)
        } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            val networkCountry: String? = tm.networkCountryIso
            if (networkCountry != null && networkCountry.length == 2) {
                logMessage("network country ${networkCountry}")
                simCountry = networkCountry.lowercase(Locale.ROOT)
            }
        }
    } catch (e: Exception) {
        logMessage(e)
        simCountry = ""
    }

    val systemLanguage = Locale.getDefault().language
    logMessage("TELEPHONY_SERVICE = $simCountry - $systemLanguage")
    // Lazy, so fallbackRegion runs only when a fallback is actually saved.
    val defaultRegion by lazy { fallbackRegion(simCountry) }

    try {
        var json: String? = null
        try {
            val stream = assets.open("kayak_countries.json")
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // If the asset read failed, json is still null and parsing or iterating fails here; the
        // outer catch then saves the fallback region.
        val regions = Gson().fromJson<List<RegionModel>>(json, object : TypeToken<List<RegionModel>>() {}.type)
        var matchedRegion: RegionModel? = null
        for (regionModel in regions) {
            // Case-insensitive comparison, and the first matching entry wins.
            if (regionModel.countryCode?.lowercase() == simCountry.lowercase()) {
                matchedRegion = regionModel
                break
            }
        }

        if (matchedRegion != null) {
            // Narrows the languages to the system language when the region lists it, otherwise
            // "en"; e.g. system "fr" with ["fr","nl"] gives ["fr"], while with ["de"] it gives
            // ["en"].
            matchedRegion.supportedLanguages = if (matchedRegion.supportedLanguages?.contains(systemLanguage) == true) listOf(systemLanguage) else listOf("en")
            matchedRegion.adsAvailability = true
            // Records the detected country code on the saved copy alongside the ads flag.
            matchedRegion.userCountryCode = simCountry
        }
        PrefsAccessor.saveRegion(matchedRegion ?: defaultRegion)
    } catch (e: Exception) {
        e.printStackTrace()
        PrefsAccessor.saveRegion(defaultRegion)
    }
}

/**
 * Resolves the colour resource to a colour int through the view's own context before applying it.
 */
fun TextView.setTextColorRes(@ColorRes res: Int) = setTextColor(getColor(context, res))
