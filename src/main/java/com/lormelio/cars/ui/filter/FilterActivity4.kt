/*
 * Shows a car filter screen built around one FilterOptionsModel, read from the launching intent
 * and also handed to a FilterViewModel through its factory. Car class and policy choices sit in
 * two RadioOptionAdapter lists, whose changes come back through onOptionsApplied. Locations,
 * suppliers, options and book sites appear as section titles; tapping one opens SuppliersActivity4
 * with the current model, and its result replaces the model in both the activity and the view
 * model. A range slider maps indexes into the price model's formatted values. The clear methods
 * deselect one option list and refresh the adapter or view-model state that shows it.
 */
package com.lormelio.cars.ui.filter

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.databinding.FilterBinding
import app.filter.FilterActionHandler
import app.filter.FilterViewModel
import app.filter.FilterViewModelFactory
import app.filter.OptionsListener
import app.filter.PriceRangeListener
import app.filter.RadioOptionAdapter
import app.filter.SectionTitleAdapter
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.OptionModel
import com.lormelio.cars.ui.suppliers.SuppliersActivity4
import timber.log.Timber

class FilterActivity4 : BaseActivity(), OptionsListener {
    /**
     * Null when the intent has no "filterData" extra or it holds another type; every list read
     * from it then falls back to an empty list.
     */
    var filterModel: FilterOptionsModel? = null
    lateinit var binding: FilterBinding
    lateinit var viewModel: FilterViewModel
    lateinit var carclassAdapter: RadioOptionAdapter
    lateinit var policyAdapter: RadioOptionAdapter
    lateinit var titleAdapter: SectionTitleAdapter


    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val suppliersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let {
                // A result without this extra sets the model to null in both places. A result with
                // no data at all keeps the old model, but the titles are still refreshed below.
                filterModel = it.getSerializableExtra("filterData") as? FilterOptionsModel
                viewModel.filterModel = filterModel
            }
            titleAdapter.refresh(filterModel)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false

        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.white
        )

        // Read before the view model is built, because the factory takes this model.
        filterModel = intent.getSerializableExtra("filterData") as? FilterOptionsModel

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_filter)
        viewModel =
            ViewModelProvider(
                this,
                FilterViewModelFactory(application, filterModel)
            ).get(FilterViewModel::class.java)

        binding.filter = viewModel
        binding.lifecycleOwner = this

        val carList = filterModel?.carClass ?: emptyList()
        val policyList = filterModel?.policies ?: emptyList()

        // The items are replaced and showAll is reset before a single notifyDataSetChanged call;
        // clearCarClass repeats the same sequence.
        carclassAdapter = RadioOptionAdapter(this, "car").apply {
            binding.carRecycler.setAdapter(this)
            replaceItems(carList)
            showAll = false
            notifyDataSetChanged()
        }
        // The view model's car class state is seeded from the same list the adapter shows.
        viewModel.updateCarClassState(carList)

        policyAdapter = RadioOptionAdapter(this, "policy").apply {
            binding.policyRecycler.setAdapter(this)
            replaceItems(policyList)
        }
        viewModel.updatePolicyState(policyList)

        val titles = mutableListOf<String>()
        val nonAirportList = filterModel?.pickUpNonAirportLocation ?: emptyList()
        val airportList = filterModel?.pickUpAirportLocation ?: emptyList()
        val supplierList = filterModel?.agency ?: emptyList()
        val featureList = filterModel?.features ?: emptyList()
        val bookSiteList = filterModel?.sites ?: emptyList()

        // The locations title is shown when the airport or the non-airport list has entries.
        if (nonAirportList.isNotEmpty() || airportList.isNotEmpty()) {
            titles.add(getString(R.string.locations))
        }
        if (supplierList.isNotEmpty()) {
            titles.add(getString(R.string.suppliers))
        }
        if (featureList.isNotEmpty()) {
            titles.add(getString(R.string.options))
        }
        if (bookSiteList.isNotEmpty()) {
            titles.add(getString(R.string.booksites))
        }

        // refresh runs first, then items are overwritten with the titles built above. Only
        // sections with entries get a title.
        titleAdapter = SectionTitleAdapter(this).apply {
            binding.brandRecycler.setAdapter(this)
            refresh(filterModel)
            items.clear()
            items.addAll(titles)
            notifyDataSetChanged()
        }

        try {
            filterModel?.prices?.let { priceModel ->
                val formatted = priceModel.formattedValues

                Timber.d("formatedvalues = ${priceModel.formattedValues}")
                Timber.d("formatedvalues = ${priceModel.formattedValues?.size}")

                // The slider works on indexes, not prices: five formatted values give a range of 0
                // to 4. A null list gives -1.
                binding.priceSlider.max = (formatted?.size ?: 0) - 1

                // With no saved selection, the thumbs sit at the first and last index. An index
                // outside formattedValues throws and lands in the catch below, which skips the
                // remaining steps.
                val selectedVal = filterModel?.prices?.selectedVal ?: 0
                val selectedValMax = filterModel?.prices?.selectedValMax
                    ?: (formatted?.size ?: 0) - 1

                binding.priceSlider.setProgress(selectedVal, selectedValMax)
                binding.minPriceText.text = formatted?.get(selectedVal) ?: ""
                binding.maxPriceText.text = formatted?.get(selectedValMax) ?: ""
                binding.priceSlider.setOnRangeSeekBarChangeListener(
                    PriceRangeListener(this, priceModel)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // FilterActionHandler receives every change of the view model's tab position.
        val tabSelectionObserver = FilterActionHandler(this)
        viewModel.tabPositionLive.observe(this, Observer(tabSelectionObserver))
    }



    /**
     * title is the tag the adapter was built with, "car" or "policy". Any other value is treated
     * as policy.
     */
    override fun onOptionsApplied(list: ArrayList<OptionModel>, title: String) {
        if (title == "car") viewModel.updateCarClassState(list)
        else viewModel.updatePolicyState(list)
    }

    /**
     * The tapped section title tells the suppliers screen which list to show; its result comes
     * back through suppliersLauncher.
     */
    override fun onItemSelected(title: String?) {
        val intent = Intent(this, SuppliersActivity4::class.java)
        intent.putExtra("filterData", filterModel)
        intent.putExtra("item", title)
        suppliersLauncher.launch(intent)
    }

    /**
     * Titles are matched against localized strings, so an unmatched title does nothing. Policies
     * have no case here.
     */
    override fun onItemRemoved(title: String?) {
        when (title) {
            getString(R.string.car_type) -> clearCarClass()
            getString(R.string.locations) -> clearLocations()
            getString(R.string.suppliers) -> clearAgency()
            getString(R.string.options) -> clearFeatures()
            getString(R.string.booksites) -> clearSites()
        }
    }


    /**
     * Reads the view model's model, not filterModel. For each counter, the first entry of values
     * is taken, with 1 when the counter or its values are missing or empty: values [2, 3, 4] give
     * 2.
     */
    fun updateCountFilter() {
        val passengers = viewModel.filterModel?.passengers
        val bags = viewModel.filterModel?.bags

        val passengerCount =
            passengers
                ?.values
                ?.getOrNull(0)
                ?: 1

        val bagCount =
            bags
                ?.values
                ?.getOrNull(0)
                ?: 1

        // Store the chosen values in the model
        bags?.selectedVal = bagCount
        passengers?.selectedVal = passengerCount

        // Push them to the LiveData
        viewModel.passengerCount.setValue(passengerCount)
        viewModel.bagCount.setValue(bagCount)

        Timber.d(
            "countfilter = ${viewModel.bagCount} - ${viewModel.passengerCount}"
        )

        // Runs last, after both counts have been pushed.
        viewModel.updateArrowStates()
    }

    /**
     * Moves both thumbs to the ends of the range set in onCreate.
     */
    fun resetPriceRange() {
        binding.priceSlider.setProgress(0, binding.priceSlider.max)
    }


    /**
     * Options are deselected in place. The reassignment turns a null list into an empty one, but
     * only when filterModel itself is non-null.
     */
    fun clearPolicies() {
        filterModel?.policies?.forEach { it.selected = false }
        filterModel?.policies = filterModel?.policies ?: emptyList()
        policyAdapter.replaceItems(filterModel?.policies ?: emptyList())
        // Keeps the view model's policy state in step with the cleared list.
        viewModel.updatePolicyState(filterModel?.policies ?: emptyList())
    }

    fun clearAgency() {
        // Title-based sections only refresh titleAdapter, because their options are shown on the
        // suppliers screen.
        filterModel?.agency?.forEach { it.selected = false }
        filterModel?.agency = filterModel?.agency ?: emptyList()
        titleAdapter.refresh(filterModel)
    }

    fun clearLocations() {
        // Both location lists are cleared together, since they share the single locations title.
        filterModel?.pickUpNonAirportLocation?.forEach { it.selected = false }
        filterModel?.pickUpAirportLocation?.forEach { it.selected = false }

        filterModel?.pickUpNonAirportLocation =
            filterModel?.pickUpNonAirportLocation ?: emptyList()
        filterModel?.pickUpAirportLocation =
            filterModel?.pickUpAirportLocation ?: emptyList()

        titleAdapter.refresh(filterModel)
    }

    fun clearCarClass() {
        filterModel?.carClass?.forEach { it.selected = false }
        filterModel?.carClass = filterModel?.carClass ?: emptyList()
        carclassAdapter.replaceItems(filterModel?.carClass ?: emptyList())
        // Resets showAll as onCreate does, so the cleared list is drawn the same way as on first
        // display.
        carclassAdapter.showAll = false
        carclassAdapter.notifyDataSetChanged()
        viewModel.updateCarClassState(filterModel?.carClass ?: emptyList())
    }

    fun clearFeatures() {
        filterModel?.features?.forEach { it.selected = false }
        filterModel?.features = filterModel?.features ?: emptyList()
        titleAdapter.refresh(filterModel)
    }

    fun clearSites() {
        filterModel?.sites?.forEach { it.selected = false }
        filterModel?.sites = filterModel?.sites ?: emptyList()
        titleAdapter.refresh(filterModel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
