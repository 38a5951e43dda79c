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
                val a = target as AboutActivity4
                a.onBackPressed()
            }
            1 -> { val s = target as SuppliersActivity4
                val mReplyIntent = Intent()

                // item is compared with string resources, so matching follows the current locale's
                // text; an item matching none still returns filterData unchanged.
                if (s.item.equals(s.getString(R.string.car_type))) {
                    if (s.filterData != null) s.filterData!!.carClass =
                        s.primaryAdapter.options
                } else if (s.item.equals(s.getString(R.string.locations))) {
                    // Locations fills two fields: non-airport from the first adapter, airport from
                    // the second.
                    if (s.filterData != null) s.filterData!!.pickUpNonAirportLocation =
                        s.primaryAdapter.options
                    if (s.filterData != null) s.filterData!!.pickUpAirportLocation =
                        s.secondaryAdapter.options
                } else if (s.item.equals(s.getString(R.string.suppliers))) {
                    if (s.filterData != null) s.filterData!!.agency = s.primaryAdapter.options
                } else if (s.item.equals(s.getString(R.string.options))) {
                    if (s.filterData != null) s.filterData!!.features = s.primaryAdapter.options
                } else if (s.item.equals(s.getString(R.string.booksites))) {
                    if (s.filterData != null) s.filterData!!.sites = s.primaryAdapter.options
                }
                mReplyIntent.putExtra("item", s.item)
                // filterData may be null here and is sent as is.
                mReplyIntent.putExtra("filterData", s.filterData)

                // The result must be set before the back press closes the screen.
                s.setResult(100, mReplyIntent)
                s.onBackPressed()
            }
            2 -> FacebookButtonBase.a(target as FacebookButtonBase, view)
            else -> ToolTipPopup.c(target as ToolTipPopup, view)
        }
    }
}
