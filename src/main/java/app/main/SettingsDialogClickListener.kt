/*
 * Handles a dialog button according to kind. Kind 0 opens this app's system details settings page
 * from MainActivity2, where permissions can be granted. Any other kind forwards the click, with
 * dialog and which, to DeviceAuthDialog.onDialogButtonClick. The target must match the kind's
 * type, or the cast throws.
 */
package app.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lormelio.cars.ui.main.MainActivity2
import com.facebook.login.DeviceAuthDialog

class SettingsDialogClickListener (val target: Any,

                                   val kind: Int

)


    : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int){


        when (kind) {
            0 -> {

                val activity = target as
                        MainActivity2


                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.parse("package:" + activity.packageName)
                intent.data = uri
                activity.startActivity(intent)
            }
            else ->
                DeviceAuthDialog.onDialogButtonClick(target as DeviceAuthDialog, dialog, which)
        }


    }



}
