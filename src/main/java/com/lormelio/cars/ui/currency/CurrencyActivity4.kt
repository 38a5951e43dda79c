/*
 * Shows a searchable currency list and reports when the user switches currency. onCreate styles
 * the status bar, inflates the bound layout, gets the view model and wires up the list adapter,
 * two LiveData observers and a search text watcher. onRegionChanged later logs an analytics event
 * with the old and new currency codes and leaves the screen.
 */
package com.lormelio.cars.ui.currency

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.RegionModel
import app.currency.CurrencyAdapter
import app.currency.CurrencyListUpdater
import app.currency.CurrencyViewModel
import app.currency.CurrencyViewModelFactory
import app.currency.SearchTextWatcher
import app.currency.ToolbarBackHandler
import app.databinding.CashBinding
import org.json.JSONObject
import androidx.core.view.WindowInsetsControllerCompat
import app.region.RegionInterface

class CurrencyActivity4 : BaseActivity(), RegionInterface {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: CashBinding
    /**
     * Set in onCreate. onRegionChanged reads its mixpanel, so that callback must not arrive before
     * onCreate has run.
     */
    lateinit var viewModel: CurrencyViewModel
    lateinit var adapter: CurrencyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1) Status bar style
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // A light status-bar appearance draws dark icons, to suit the colour set on the next line.
        controller.isAppearanceLightStatusBars = true
        window.statusBarColor = ContextCompat.getColor(this, R.color.stscolor)

        // 2) Data-binding inflate
        binding = DataBindingUtil.setContentView(this, R.layout.activity_currency)

        // 3) ViewModel + factory
        // The factory passes the application into the view model, which is scoped to this activity
        // and kept across configuration changes.
        viewModel = ViewModelProvider(this, CurrencyViewModelFactory(application)).get(CurrencyViewModel::class.java)
        binding.setModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this

        // 4) RecyclerView + adapter
        adapter = CurrencyAdapter(this)
        binding.cashRecycler.adapter = adapter

        // 5) LiveData observers
        viewModel.goBack.observe(this, CurrencyObserver(ToolbarBackHandler(this)))
        // Each observer wraps a handler built with this activity in a CurrencyObserver, which
        // forwards every emitted value to that handler.
        viewModel.currencyLiveDataRef.observe(this, CurrencyObserver(CurrencyListUpdater(this)))

        // 6) Search text watcher
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
    }

    override fun onRegionSelected(region: RegionModel?) {
    }

    override fun onRegionChanged(newRegion: RegionModel?, selectedRegion: RegionModel?) {
            try {
                val props = JSONObject()
                // org.json removes a key whose value is null, so a missing region or currency code
                // leaves that property out of the event.
                props.put("Previous Currency", selectedRegion?.currencyCode)
                props.put("New Currency", newRegion?.currencyCode)
                viewModel.mixpanel.track("Clicked Currency", props)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        // Runs whether or not tracking threw, so picking a currency always returns to the previous
        // screen.
        onBackPressed()
    }

}
