/*
 * A single click listener whose kind picks the action: 0 goes back from the About screen, 1
 * returns the selected supplier filters to the calling screen, 2 forwards the click to a Facebook
 * button, and any other value dismisses a tooltip.
 */
package listeners

import android.content.Intent
import android.view.View
import com.lormelio.cars.R
import com.lormelio.cars.ui.about.AboutActivity4
import com.lormelio.cars.ui.suppliers.SuppliersActivity4
import com.facebook.FacebookButtonBase
import com.facebook.login.widget.ToolTipPopup

/** Shared click listener; [kind] selects the action run on [target]. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as AboutActivity4).onBackPressed()
            }
            1 -> { val activity = target as SuppliersActivity4
                val replyIntent = Intent()

                // The item is compared with localized string resources, and the first label that
                // matches picks the filter field to write. If none matches, filterData is returned
                // unchanged.
                if (activity.item.equals(activity.getString(R.string.car_type))) {
                    // When filterData is null, every assignment is skipped, but a null extra is
                    // still put on the intent.
                    if (activity.filterData != null) activity.filterData!!.carClass =
                        activity.primaryAdapter.options
                } else if (activity.item.equals(activity.getString(R.string.locations))) {
                    // Locations fill two fields: the primary adapter sets non-airport pickups and
                    // the secondary adapter sets airport pickups.
                    if (activity.filterData != null) activity.filterData!!.pickUpNonAirportLocation =
                        activity.primaryAdapter.options
                    if (activity.filterData != null) activity.filterData!!.pickUpAirportLocation =
                        activity.secondaryAdapter.options
                } else if (activity.item.equals(activity.getString(R.string.suppliers))) {
                    if (activity.filterData != null) activity.filterData!!.agency = activity.primaryAdapter.options
                } else if (activity.item.equals(activity.getString(R.string.options))) {
                    if (activity.filterData != null) activity.filterData!!.features = activity.primaryAdapter.options
                } else if (activity.item.equals(activity.getString(R.string.booksites))) {
                    if (activity.filterData != null) activity.filterData!!.sites = activity.primaryAdapter.options
                }
                replyIntent.putExtra("item", activity.item)
                replyIntent.putExtra("filterData", activity.filterData)

                // The result code 100 and the intent are set before onBackPressed() so that the
                // caller receives them when the activity finishes.
                activity.setResult(100, replyIntent)
                activity.onBackPressed()
            }
            2 -> FacebookButtonBase.callExternalOnClickListener(target as FacebookButtonBase, view)
            else -> ToolTipPopup.dismiss(target as ToolTipPopup, view)
        }
    }
}
