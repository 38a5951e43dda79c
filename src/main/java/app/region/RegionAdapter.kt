/*
 * Fills region_item rows from the regions list of the base RegionListAdapter, drawing a checked or
 * unchecked icon beside each country name.
 */
package app.region

import app.databinding.ImageTextBinding
import app.region2.AppPrefs
import com.lormelio.cars.R

/**
 * The regions by country name; the stored region is checked. A tap hands the region to the
 * listener.
 */
class RegionAdapter(private val listener: RegionInterface) : RegionListAdapter<ImageTextBinding>(R.layout.region_item) {
    override fun onBindViewHolder(holder: RowHolder<ImageTextBinding>, position: Int) {
        val region = regions[position]
        // The stored region is read again on every bind, so the check mark moves to a new pick
        // only after the rows are bound again.
        val checked = region.countryCode == AppPrefs.getRegion()?.countryCode
        holder.binding.text.text = region.countryName
        holder.binding.image.setImageResource(if (checked) R.drawable.checked_icon else R.drawable.unchecked_icon)
        holder.binding.root.setOnClickListener { listener.onRegionSelected(region) }
    }
}
