/*
 * Shows one row per region with its currency code and country, and checks the row whose code
 * equals the stored region's. The stored region is read again on every bind and every tap, so rows
 * reflect a change only once they are rebound.
 */
package app.currency

import app.databinding.IconTitleBaseBinding
import app.region.RegionInterface
import app.region.RegionListAdapter
import app.region2.AppPrefs
import com.lormelio.cars.R

/**
 * The regions' currencies, each with its country; the stored currency is checked. A tap stores
 * that currency in the stored region and tells the listener (new region, previous region).
 */
class CurrencyAdapter(private val listener: RegionInterface) : RegionListAdapter<IconTitleBaseBinding>(R.layout.cash_item) {
    override fun onBindViewHolder(holder: RowHolder<IconTitleBaseBinding>, position: Int) {
        val item = regions[position]
        val checked = item.currencyCode == AppPrefs.getRegion()?.currencyCode
        holder.binding.titleView.text = item.currencyCode
        holder.binding.subtitleView.text = item.countryName
        holder.binding.iconView.setImageResource(if (checked) R.drawable.checked_icon else R.drawable.unchecked_icon)
        holder.binding.root.setOnClickListener {
            val previous = AppPrefs.getRegion()
            // A stored region keeps everything except currencyCode; with none stored, the tapped
            // row's region is saved whole.
            val region = previous?.copy(currencyCode = item.currencyCode) ?: item
            AppPrefs.saveRegion(region)
            listener.onRegionChanged(region, previous)
        }
    }
}
