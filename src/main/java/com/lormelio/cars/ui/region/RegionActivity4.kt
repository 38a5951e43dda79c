/*
 * Lets the user pick a region and, through it, the app language. onCreate wires the list adapter,
 * the search box and two view-model observers, and picking a region calls onRegionSelected. That
 * method matches the region's language codes against the bundled languages.json. With two or more
 * matches, a dialog hands the choice to LanguageClickListener along with the region stored
 * beforehand. With one match or none, the locale is set here, the region is saved and the app
 * returns to MainActivity2. Back only leaves this screen once some region is stored.
 */
package com.lormelio.cars.ui.region

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.databinding.RegionBinding
import app.locale.LocaleHelper
import app.region.BackPressHandler
import app.region.LanguageClickListener
import app.region.RegionAdapter
import app.region.RegionInterface
import app.region.RegionListUpdater
import app.region.RegionViewModel
import app.region.RegionViewModelFactory
import app.region.SearchTextWatcher
import app.region2.AppPrefs
import app.region2.LanguageListType
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.LanguageModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.ui.main.MainActivity2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Locale

class RegionActivity4 : BaseActivity(),
    RegionInterface {
    lateinit var binding: RegionBinding
    lateinit var viewModel: RegionViewModel
    lateinit var regionAdapter: RegionAdapter
    /**
     * Created once in onCreate and reused for every language dialog; setTitle and setItems replace
     * the previous dialog's content each time.
     */
    var dialogBuilder: MaterialAlertDialogBuilder? = null
    override fun onRegionSelected(region: RegionModel) {
        // Read before AppPrefs.getRegion() can be overwritten, so the listener gets the region that was
        // in force when the dialog opened.
        val previousRegion = AppPrefs.getRegion()
        // A region with no language list is treated as supporting none, which later falls through
        // to English.
        val supportedCodes = region.supportedLanguages ?: listOf()
        var jsonFileString: String? = null
        try {
            // The whole asset is read into memory and decoded as UTF-8; on an IOException the
            // stack trace is printed and jsonFileString stays null.
            val inputStream: InputStream = assets.open("languages.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset = Charset.forName("UTF-8")
            jsonFileString = String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        val gson = Gson()
        // The Type handed to Gson carries the list's element type, which a plain List class would
        // lose to erasure.
        val languageListType: Type = LanguageListType().type
        val languages: List<LanguageModel> = gson.fromJson(jsonFileString, languageListType)
        // Bundled languages the region supports, in the region's order
        val langs = ArrayList<LanguageModel>()
        // Walking supportedCodes keeps the region's order. A code with no bundled entry adds
        // nothing, and a code matching several entries adds each, so langs may not line up
        // one-to-one with supportedCodes.
        for (code in supportedCodes) {
            val matches = languages.filter { it.language_code == code }
            langs.addAll(matches)
        }
        // Example: codes [fr, de] with both in languages.json give two entries and a dialog; [de]
        // alone gives one entry and no dialog.
        if (langs.size > 1) {
            // Several languages: let the user pick one
            val languageNames = arrayOfNulls<CharSequence>(langs.size)
            for (i in languageNames.indices) {
                languageNames[i] = langs[i].language
            }

            // dialogBuilder is null only before onCreate has run; in that case no dialog appears
            // and nothing is saved.
            val builder: MaterialAlertDialogBuilder? = dialogBuilder?.apply {
                setTitle(getString(R.string.app_lang))
                setItems(
                    languageNames,
                    LanguageClickListener(
                        langs,
                        previousRegion,
                        this@RegionActivity4,
                        region
                    )
                )
            }


            builder?.also {
                it.create().show()
            }
        } else {
            // Example: codes [xx] with no bundled match leave langs empty, so the locale becomes
            // en; [de] with a match gives Locale("de"). A null language_code also falls back to
            // en.
            if (supportedCodes.isEmpty() || langs.isEmpty()) {
                LocaleHelper.setLocale(this, Locale("en"))
            } else {
                LocaleHelper.setLocale(
                    this,
                    Locale(langs[0].language_code ?: "en")
                )
            }
            // Read before saveRegion, so trackRegionChange receives the new region and the one it
            // replaces; saving first would pass the new region twice.
            val storedRegion = AppPrefs.getRegion()
            viewModel.trackRegionChange(region, storedRegion)
            region.adsAvailability = true
            AppPrefs.saveRegion(region)
            regionAdapter.notifyDataSetChanged()
            val intent = Intent(this@RegionActivity4, MainActivity2::class.java)
            // CLEAR_TOP drops any activities above an existing MainActivity2 in the task, and
            // finish removes this screen so back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun onRegionChanged(
        oldRegion: RegionModel,
        newRegion: RegionModel
    ) {
    }

    /**
     * Without a stored region the user must pick one, so back only shows a toast and the screen
     * stays.
     */
    override fun onBackPressed() {
        val curr = AppPrefs.getRegion()
        if (curr != null) {
            finish()
        } else {
            Toast.makeText(
                this@RegionActivity4,
                getString(R.string.select_region),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsController =WindowCompat.getInsetsController(window,window.decorView)

        windowInsetsController?.isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(this,R.color.stscolor)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_region)
        val factory = RegionViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory).get(
            RegionViewModel::class.java
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // A theme id of 0 overrides nothing, so the dialogs use the alert dialog theme from the
        // activity's theme.
        dialogBuilder = MaterialAlertDialogBuilder(
            this@RegionActivity4,
            DEFAULT_VALUE
        )
        regionAdapter = RegionAdapter(this)
        binding.regionRecycler.adapter = regionAdapter
        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is at least started and are removed when it is destroyed.
        viewModel.countData.observe(
            this,
            Observer(
                BackPressHandler(this)
            )
        )
        viewModel.regionsLiveData.observe(
            this,
            Observer(
                RegionListUpdater(this)
            )
        )
        binding.searchEdit.addTextChangedListener(
            SearchTextWatcher(this)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
