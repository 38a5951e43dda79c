// Stand-in for the Facebook SDK's DeviceAuthDialog (the SDK is not a dependency): its cancel button
// and its dialog buttons close it.
package com.facebook.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

class DeviceAuthDialog(context: Context) : Dialog(context) {
    companion object {
        fun onCancelClick(dialog: DeviceAuthDialog, view: View?) {
            dialog.cancel()
        }

        fun onDialogButtonClick(dialog: DeviceAuthDialog, button: DialogInterface?, which: Int) {
            dialog.dismiss()
        }
    }
}
