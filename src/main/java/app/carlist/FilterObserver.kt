/*
 * Replaces the adapter's positions with the observed list, leaves them empty for null, and redraws
 * the whole list.
 */
package app.carlist

import com.lormelio.cars.ui.searchmain.SearchMainActivity

/**
 * Shows the cars at the given positions, in their order.
 */
class FilterObserver(private val activity: SearchMainActivity) : (List<Int>?) -> Unit {
    override fun invoke(list: List<Int>?) {
        val adapter = activity.carListAdapter
        adapter.positions.clear()
        list?.let { adapter.positions.addAll(it) }
        adapter.notifyDataSetChanged()
    }
}
