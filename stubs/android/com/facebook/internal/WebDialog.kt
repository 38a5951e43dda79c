// Stand-in for the Facebook SDK's WebDialog (the SDK is not a dependency): its close button cancels
// it.
package com.facebook.internal

import android.app.Dialog
import android.content.Context
import android.view.View

class WebDialog(context: Context) : Dialog(context) {
    companion object {
        fun onCloseClick(dialog: WebDialog, view: View?) {
            dialog.cancel()
        }
    }
}
