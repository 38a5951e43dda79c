/*
 * Lets the user search for and pick a pickup or drop-off location. The position field chooses
 * which one: 0 means pickup and anything else means drop-off. It comes from the intent and can be
 * flipped by two text views. Typed text is debounced into the view model, which runs a search
 * coroutine. LiveData observers then refresh the list, after first showing the saved history. A
 * selection stores the location in AppPrefs, sends OneSignal tags and an analytics event, and sets
 * SearchMainViewModel.locationChanged. It then rewrites the recent-search history, capped at five
 * entries, as JSON before the screen closes.
 */
package com.lormelio.cars.ui.destination

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import base.BaseActivity
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.LocationListModel
import com.google.gson.Gson
import com.onesignal.OneSignal
import app.databinding.DescriptionBinding
import app.destination.DestinationMenuHandler
import app.destination.LocationAdapter
import app.destination.LocationListRefresher
import app.destination.LocationListUpdater
import app.destination.LocationSearchViewModel
import app.destination.LocationSearchViewModelFactory
import app.destination.LocationSelectListener
import app.destination.SearchLocationCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.core.view.WindowInsetsControllerCompat
import app.carlist.SearchMainViewModel
import timber.log.Timber
import app.region2.AppPrefs
import util.DebouncedTextWatcher

class DestinationActivity : BaseActivity(), LocationSelectListener, View.OnClickListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: DescriptionBinding
    lateinit var viewModel: LocationSearchViewModel
    lateinit var adapter: LocationAdapter
    /**
     * Only read once, when it is passed to the view model factory.
     */
    var tabPosition = 0
    val recentLocations = ArrayList<LocationListModel>()
    /**
     * 0 selects pickup (hint, prefs key and tags); any other value selects drop-off.
     */
    var position: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // False gives light status-bar icons.
        windowInsetsController.isAppearanceLightStatusBars = false

        // A missing extra falls back to 0, so the screen opens in pickup mode.
        position = intent.getIntExtra("position", DEFAULT_INDEX)
        tabPosition = intent.getIntExtra("tabpos", DEFAULT_INDEX)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_destination)
        viewModel = ViewModelProvider(
            this, LocationSearchViewModelFactory(
                application, position, tabPosition
            )
        ).get(LocationSearchViewModel::class.java)
        binding.setModel(viewModel)
        binding.setLifecycleOwner(this)

        // fetch and set history list
        val savedLocations = AppPrefs.PrefsAccessor.getSearchLocations()
        Timber.d("list************" + savedLocations?.size)
        if (savedLocations != null) {
            // This is set before the observer below is attached. LiveData delivers the latest
            // value when an observer becomes active, so the refresher still receives the history.
            viewModel.pendingLocations.value = savedLocations
        }

        adapter = LocationAdapter(this)
        binding.descRecycler.setAdapter(adapter)

        viewModel.goBack.observe(this, DestinationObserver(DestinationMenuHandler(this)))
        viewModel.locations.observe(this, DestinationObserver(LocationListUpdater(this)))
        viewModel.pendingLocations.observe(this, DestinationObserver(LocationListRefresher(this)))
        setupSearchField()
    }

    override fun onLocationSelected(item: LocationListModel) {
        if (position == 0) {

            // Get current pickup location before the change
            val oldPickup = AppPrefs.PrefsAccessor.getPickUpLocation()

            try {
                val props = JSONObject()
                props.put("Previous destination", oldPickup?.name)
                props.put("New destination", item.name)
                props.put("New destination type", item.displayType)
                props.put("New destination ID", item.id)
                viewModel.mixpanel.track("Selected destination", props)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            AppPrefs.PrefsAccessor.savePickUpLocation(item)
            OneSignal.sendTag("carsFrom", item.cityonly)
            OneSignal.sendTag("carsFromType", item.displayType?.type)
            // finish() only schedules the close. Everything after the if/else, including the
            // history update, still runs in this call.
            finish()
        } else {

            // Get current drop-off location before the change
            val oldDropOff = AppPrefs.PrefsAccessor.getDropOffLocation()
            try {
                val props = JSONObject()
                props.put("Previous destination", oldDropOff?.name)
                props.put("New destination", item.name)
                props.put("New destination type", item.displayType)
                props.put("New destination ID", item.id)
                viewModel.mixpanel.track("Clicked Diff drop-off", props)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            AppPrefs.PrefsAccessor.saveDropOffLocation(item)
            OneSignal.sendTag("carsTo", item.cityonly)
            OneSignal.sendTag("carsToType", item.displayType?.type)
            finish()
        }

        SearchMainViewModel.locationChanged = true

        //Searched Locations
        val savedLocations = AppPrefs.PrefsAccessor.getSearchLocations()

        if (savedLocations != null) {
            // recentLocations is a field; the stored history is appended to whatever it already
            // holds, oldest first (it is stored newest first).
            for (location in savedLocations.asReversed()) {
                recentLocations.add(location)
            }
        }

        // An item already in the list is not moved, so it keeps its old place rather than becoming
        // newest.
        if (!recentLocations.contains(item)) {
            recentLocations.add(item)
        }
        // Only one entry is dropped per call, the oldest at index 0; for example, 5 stored plus 1
        // new gives 6, then 5.
        if (recentLocations.size > 5) {
            recentLocations.removeAt(0)
        }
        // The list is saved newest first.
        recentLocations.reverse()
        val gson = Gson()
        val jsonString: String = gson.toJson(recentLocations)

        val key = AppPrefs.airportSearch
        val prefs = AppPrefs.PrefsAccessor.sharedPref
        // apply() writes to disk asynchronously. Whatever was stored under this key before is
        // replaced.
        prefs.edit().putString(key, jsonString).apply()
    }

    /**
     * Both views do the same thing: swap between pickup and drop-off, then reset the hint and
     * focus.
     */
    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.textView11 -> {
                position = if (position == 0) 1 else 0
                setupSearchField()
            }
            R.id.textView12 -> {
                position = if (position == 0) 1 else 0
                setupSearchField()
            }
        }
    }
    @SuppressLint("SetTextI18n")
    fun setupSearchField() {
        val coroutineScope: LifecycleCoroutineScope = lifecycle.coroutineScope
        // Each query, once debounced, is written to queryText. An empty query also clears the
        // result list. A search is still launched for it.
        binding.searchInput.addTextChangedListener(DebouncedTextWatcher(Ref.ObjectRef<Job>(), coroutineScope, { query ->
            viewModel.queryText.value = query
            if (query == "") {
                viewModel.locations.value = null
            }
            // Cancelling the previous job keeps a slower, older search from overwriting results
            // for the latest text.
            viewModel.job?.cancel()
                viewModel.job =viewModel.scope.launch {
                    SearchLocationCoroutine(query, viewModel).execute()
                }

        }))

        if(position==0){

            binding.searchInput.setHint(getString(R.string.pick_uploc))

        }else{
            binding.searchInput.setHint(getString(R.string.drop_offloc))
        }

        // Focus moves to the field so the user can type straight away after opening or switching
        // mode.
        binding.searchInput.requestFocus()

    }
}
