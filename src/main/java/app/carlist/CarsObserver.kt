/*
 * Copies the view model's current filter to the adapter first, so the redrawn rows use it. It then
 * replaces the adapter's cars with the observed list, empty when null, and redraws every row.
 */
package app.carlist

import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.ui.searchmain.SearchMainActivity

/**
 * Puts the cars found so far into the car list, with the filter whose option names the rows show.
 */
class CarsObserver(private val activity: SearchMainActivity) : (List<CarModel>?) -> Unit {
    override fun invoke(list: List<CarModel>?) {
        val adapter = activity.carListAdapter
        adapter.filter = activity.viewModel.filter
        adapter.cars.clear()
        list?.let { adapter.cars.addAll(it) }
        adapter.notifyDataSetChanged()
    }
}
