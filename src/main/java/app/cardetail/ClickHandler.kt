/*
 * Handles a click in one of three ways chosen by type, casting first and second to the classes
 * that branch needs.
 */
package app.cardetail

import android.view.View
import app.carlist.CarActionListener
import app.filter.SectionTitleAdapter
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.ProviderModel
import com.lormelio.cars.ui.main.MainActivity2
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClickHandler(private val first:Any, private val second:Any, private val type: Int):View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Type 0 passes the provider to the listener.
            0 -> (first as CarActionListener).onProviderSelected(second as ProviderModel)
            1 -> (first as SectionTitleAdapter).listener.onItemRemoved(second as String)
            else -> {
                // Any other type dismisses the bottom sheet, stores the skip flag without blocking
                // by using apply, then asks the system for notification permission.
                val dialog = first as BottomSheetDialog
                val activity = second as MainActivity2
                dialog.dismiss()

                val prefs = AppPrefs.sharedPref
                prefs.edit().putBoolean(AppPrefs.skip, true).apply()

                // Launch OS request
                activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
}
