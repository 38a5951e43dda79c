/*
 * Shows one filter category as radio option lists. The item extra chooses the category, and the
 * FilterOptionsModel extra supplies the options. Two RadioOptionAdapter instances back the primary
 * and secondary lists, and the when block decides which model field fills them. Only the locations
 * case uses the secondary list and toggles visibility. The title shows the raw item text, and each
 * of the four buttons gets a listener built from this activity and the value 1.
 */
package com.lormelio.cars.ui.suppliers

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lormelio.cars.R
import app.databinding.CarCatalogBinding
import app.filter.OptionsListener
import app.filter.RadioOptionAdapter
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.SkipSelectClickListener
import app.search.DialogButtonListener
import listeners.ClickDispatcher
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.OptionModel
import base.BaseActivity
import androidx.core.view.WindowInsetsControllerCompat

class SuppliersActivity4 : BaseActivity(), OptionsListener {
    var filterData: FilterOptionsModel? = null
    var item =""
    lateinit var binding: CarCatalogBinding
    lateinit var primaryAdapter: RadioOptionAdapter
    lateinit var secondaryAdapter: RadioOptionAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        windowInsetsController.setAppearanceLightStatusBars(false)

        window.statusBarColor = ContextCompat.getColor(this,R.color.white)
        // as? yields null when the extra is missing or is not a FilterOptionsModel, and every
        // branch below then falls back to an empty list.
        filterData = intent.getSerializableExtra("filterData") as? FilterOptionsModel
        item = intent.getStringExtra("item") ?: ""
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suppliers)

        primaryAdapter = RadioOptionAdapter(this, "policy")
        secondaryAdapter = RadioOptionAdapter(this, "policy")
        binding.primaryList.adapter = primaryAdapter
        binding.secondaryList.adapter = secondaryAdapter

        // item is matched against string resources at runtime, so it must equal the localized text
        // exactly. For example, an item equal to the car_type string fills only primaryList with
        // carClass. An item that matches no branch leaves both adapters untouched.
        when (item)
        {
            getString(R.string.car_type) -> {primaryAdapter.replaceItems(filterData?.carClass?: emptyList())}
            getString(R.string.locations) -> {
                // Non-airport locations go to the primary list and airport locations to the
                // secondary one. An empty side has both its label and its list set to GONE, so a
                // filter with only airport locations shows just the secondary section.
                val primary = filterData?.pickUpNonAirportLocation?: emptyList()
                val secondary = filterData?.pickUpAirportLocation?:emptyList()
                if (primary.isEmpty())
                {
                    binding.primaryLabel.visibility = View.GONE
                    binding.primaryList.visibility = View.GONE
                }
                else
                {
                    binding.primaryLabel.visibility = View.VISIBLE
                    binding.primaryList.visibility = View.VISIBLE
                }

                if (secondary.isEmpty())
                {
                    binding.secondaryLabel.visibility = View.GONE
                    binding.secondaryList.visibility = View.GONE
                }
                else
                {
                    binding.secondaryLabel.visibility = View.VISIBLE
                    binding.secondaryList.visibility = View.VISIBLE
                }

                primaryAdapter.replaceItems(primary)
                secondaryAdapter.replaceItems(secondary)
            }
            getString(R.string.suppliers) -> {primaryAdapter.replaceItems(filterData?.agency?: emptyList())}
            getString(R.string.options) -> {primaryAdapter.replaceItems(filterData?.features?: emptyList())}
            getString(R.string.booksites) -> {primaryAdapter.replaceItems(filterData?.sites?: emptyList())}
        }

        binding.titleText.text = item


        binding.navigationButton.setOnClickListener(NavigationClickListener(this, 1))
        binding.selectAllButton.setOnClickListener(SkipSelectClickListener(this, 1))
        binding.clearSelectionButton.setOnClickListener(DialogButtonListener(this, 1))
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 1))

    }

    override fun onOptionsApplied(
        list: ArrayList<OptionModel>,
        title: String
    ) {
    }

    override fun onItemSelected(item: String?) {

    }

    override fun onItemRemoved(item: String?) {
    }


}
