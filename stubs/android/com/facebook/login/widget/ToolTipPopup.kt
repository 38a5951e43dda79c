// Stand-in for the Facebook SDK's ToolTipPopup (the SDK is not a dependency): a tooltip that a tap
// closes.
package com.facebook.login.widget

import android.view.View
import android.widget.PopupWindow

class ToolTipPopup(val popupWindow: PopupWindow) {
    companion object {
        fun dismiss(popup: ToolTipPopup, view: View) {
            popup.popupWindow.dismiss()
        }
    }
}
