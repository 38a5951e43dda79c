/*
 * Replaces the adapter's rows with each list it receives, treating null as empty, and then redraws
 * every row.
 */
package app.currency

import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.ui.currency.CurrencyActivity4

class CurrencyListUpdater(private val activity: CurrencyActivity4) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(regions: Any?) {
        activity.adapter.regions = regions as List<RegionModel>? ?: listOf()
        activity.adapter.notifyDataSetChanged()
    }
}
