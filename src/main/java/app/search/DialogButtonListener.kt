/*
 * Serves as a shared click listener in which kind picks both the action and the cast applied to
 * target. KIND_DISMISS_DIALOG treats target as an AlertDialog and dismisses it. Any other kind
 * treats target as a SuppliersActivity4 and clears the selected flag on both of its adapters.
 */
package app.search

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lormelio.cars.ui.suppliers.SuppliersActivity4

class DialogButtonListener(val target: Any, val kind: Int) : View.OnClickListener {

    companion object {
        const val KIND_DISMISS_DIALOG = 0
    }

    override fun onClick(view: View) {
        when (kind) {
            KIND_DISMISS_DIALOG -> {
                (target as AlertDialog).dismiss()
            }
            else -> {
                // Clears the selection in both supplier lists.
                val activity = target as SuppliersActivity4

                activity.primaryAdapter.options.forEach { model -> model.selected = false }
                activity.primaryAdapter.notifyDataSetChanged()
                activity.secondaryAdapter.let {
                    it.options.forEach { model -> model.selected = false }
                    it.notifyDataSetChanged()
                }
            }
        }

    }

}
