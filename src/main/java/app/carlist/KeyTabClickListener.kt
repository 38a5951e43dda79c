/*
 * Selects a tab on click: if it is not already selected, it stores the new position, tells the
 * listener and rebinds every tab so the highlight moves.
 */
package app.carlist

import android.view.View
import com.lormelio.cars.dataprovider.KeyTabModel

class KeyTabClickListener(
    val adapter: KeyTabAdapter,
    val position: Int,
    val tab: KeyTabModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.carInterface.onKeyTabSelected(tab)
            adapter.notifyDataSetChanged()
        }
    }

}
