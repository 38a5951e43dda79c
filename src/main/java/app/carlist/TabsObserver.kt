/*
 * Turns header index values from the search screen's view model into screen changes. It reads the
 * view model and the result launcher from the activity on each call rather than keeping its own
 * copies.
 */
package app.carlist

import android.content.Intent
import com.lormelio.cars.ui.calendar.CalendarActivity
import com.lormelio.cars.ui.destination.DestinationActivity
import com.lormelio.cars.ui.filter.FilterActivity4
import com.lormelio.cars.ui.searchmain.SearchMainActivity

/**
 * The header's clicks: 1 goes back, 2 opens the dates, 3 the filter (its result comes back
 * through resultLauncher) and 4 the pick-up place. The index is then reset to 0, so that the same
 * click fires again.
 */
class TabsObserver(private val activity: SearchMainActivity) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        val viewModel = activity.viewModel
        when (index) {
            1 -> activity.onBackPressed()
            2 -> activity.startActivity(Intent(activity, CalendarActivity::class.java))
            3 -> activity.resultLauncher.launch(
                Intent(activity, FilterActivity4::class.java).putExtra("filterData", viewModel.filter))
            4 -> activity.startActivity(
                Intent(activity, DestinationActivity::class.java).putExtra("position", 0).putExtra("tabpos", viewModel.mode))
            else -> return
        }
        // Null, or any index other than 1 to 4, returns from the else branch first, so this write
        // happens only after a handled click.
        viewModel.setSelectedIndex(SearchMainActivity.DEFAULT_VALUE)
    }
}
