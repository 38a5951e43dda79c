/*
 * Turns each click code from the filter screen into an action on FilterActivity4 and its view
 * model.
 */
package app.filter

import android.content.Intent
import com.lormelio.cars.ui.filter.FilterActivity4

/**
 * The filter screen's clicks: 1 closes, 2 shows more or fewer car classes, 3 applies (the filter
 * goes back to the result list with result 100), 4 resets everything, 5 clears the car classes, 6
 * resets the passenger and bag counts, 7 the price range and 8 clears the policies. The position
 * is then reset to 0, so that the same click fires again.
 */
class FilterActionHandler(private val activity: FilterActivity4) : (Int?) -> Unit {
    override fun invoke(position: Int?) {
        val viewModel = activity.viewModel
        // Null and any code outside 1 to 8 return at once, without posting a reset.
        when (position) {
            1 -> activity.finish()
            2 -> {
                val adapter = activity.carclassAdapter
                // Toggling the flag alone doesn't redraw. The full refresh re-binds every row with
                // the new count, and the label switches to match.
                adapter.showAll = !adapter.showAll
                adapter.notifyDataSetChanged()
                viewModel.updateMoreLabel(adapter.showAll)
            }
            3 -> {
                val filterModel = activity.filterModel
                // The counts stay in the view model while the screen is open and are copied into
                // the filter model only here. Closing with code 1 therefore doesn't carry count
                // changes into a result.
                filterModel?.passengers?.selectedVal = viewModel.passengerCount.value
                filterModel?.bags?.selectedVal = viewModel.bagCount.value
                activity.setResult(100, Intent().putExtra("filterData", filterModel))
                activity.finish()
            }
            // A full reset also puts the more label back into its collapsed state, as code 5 does.
            4 -> {
                activity.clearCarClass()
                activity.clearPolicies()
                activity.clearLocations()
                activity.clearAgency()
                activity.clearFeatures()
                activity.clearSites()
                activity.updateCountFilter()
                activity.resetPriceRange()
                viewModel.updateMoreLabel(false)
            }
            5 -> {
                activity.clearCarClass()
                viewModel.updateMoreLabel(false)
            }
            6 -> activity.updateCountFilter()
            7 -> activity.resetPriceRange()
            8 -> activity.clearPolicies()
            else -> return
        }
        // postValue delivers later on the main thread, so the reset arrives after this call has
        // returned instead of running inside it.
        viewModel.setTabPosition(FilterActivity4.DEFAULT_INDEX)
    }
}
