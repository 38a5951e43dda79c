/*
 * Routes a click by kind: 0 opens the AdsActivity's Chrome tab, and any other value forwards to
 * DeviceAuthDialog's cancel handler. The target must match the kind's type.
 */
package app.ui.clicks

import android.view.View
import com.lormelio.cars.ads.AdsActivity
import com.facebook.login.DeviceAuthDialog

class ForwardingClickListener(
        val target: Any,
        val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as AdsActivity
                activity.openInChromeTab()
            }
            else -> {
                val dialog = target as DeviceAuthDialog
                DeviceAuthDialog.onCancelClick(dialog, view)
            }
        }
    }
}
