/*
 * Runs once a row of the language dialog is chosen. which is used as an index into languages, so
 * the list must be in the same order as the dialog rows.
 */
package app.region

import android.content.DialogInterface
import android.content.Intent
import app.locale.LocaleHelper
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.LanguageModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.ui.main.MainActivity2
import com.lormelio.cars.ui.region.RegionActivity4
import java.util.Locale

/**
 * A language picked in the region's language dialog: sets it, stores the region with that
 * language first, and restarts Main.
 */
class LanguageClickListener(
    private val languages: List<LanguageModel>,
    private val previousRegion: RegionModel?,
    private val activity: RegionActivity4,
    private val region: RegionModel
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val code = languages[which].language_code ?: "en"
        LocaleHelper.setLocale(activity, Locale(code))
        activity.viewModel.trackRegionChange(region, previousRegion)
        // Moves the chosen code to the front and removes its first other occurrence. For example,
        // picking "fr" from en, fr, de stores fr, en, de.
        region.supportedLanguages = listOf(code) + (region.supportedLanguages ?: listOf()).minus(code)
        region.adsAvailability = true
        AppPrefs.saveRegion(region)
        val intent = Intent(activity, MainActivity2::class.java)
        // If Main is already in the task, the activities above it are closed and Main is started
        // again, so it is rebuilt with the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
