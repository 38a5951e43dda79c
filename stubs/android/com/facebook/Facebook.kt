// Stand-ins for the Facebook SDK's classes that the app's merged callbacks name (the SDK is not a
// dependency, and its callbacks have no bodies callable under these names).
package com.facebook

import android.content.Context
import android.view.View
import android.widget.Button
import com.facebook.internal.FeatureManager

class FacebookException(message: String) : RuntimeException(message) {
    companion object {
        /** Keeps whether the feature of the error report named message was reported enabled. */
        fun a(message: String, enabled: Boolean) {
            FeatureManager.STATES["FacebookException.$message"] = enabled
        }
    }
}

/** A button whose clicks go to the listener the app set. */
open class FacebookButtonBase(context: Context) : Button(context) {
    var externalOnClickListener: View.OnClickListener? = null

    companion object {
        fun callExternalOnClickListener(button: FacebookButtonBase, view: View) {
            button.externalOnClickListener?.onClick(view)
        }
    }
}
