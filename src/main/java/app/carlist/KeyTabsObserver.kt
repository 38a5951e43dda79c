/*
 * Replaces the key tab adapter's tabs and redraws them, then hands the tab at the kept selected
 * position back to the activity.
 */
package app.carlist

import com.lormelio.cars.dataprovider.KeyTabModel
import com.lormelio.cars.ui.searchmain.SearchMainActivity

/**
 * Shows the key tabs and selects the selected one again, since its positions grow with each page.
 */
class KeyTabsObserver(private val activity: SearchMainActivity) : (List<KeyTabModel>?) -> Unit {
    override fun invoke(list: List<KeyTabModel>?) {
        val adapter = activity.keyTabAdapter
        adapter.tabs.clear()
        list?.let { adapter.tabs.addAll(it) }
        adapter.notifyDataSetChanged()
        // getOrNull skips the call when the kept position lies past the new list, for example
        // position 3 after a reload with two tabs.
        adapter.tabs.getOrNull(adapter.selectedPosition)?.let { activity.onKeyTabSelected(it) }
    }
}
