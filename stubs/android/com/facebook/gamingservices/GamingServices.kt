// Stand-ins for the Facebook SDK's gaming context dialogs and daemon requests (the SDK is not a
// dependency): each dialog keeps the graph response it was answered with.
package com.facebook.gamingservices

import com.facebook.GraphResponse

class ContextChooseDialog {
    var response: GraphResponse? = null

    companion object {
        fun onResponse(dialog: ContextChooseDialog, response: GraphResponse?) {
            dialog.response = response
        }
    }
}

class ContextCreateDialog {
    var response: GraphResponse? = null

    companion object {
        fun onResponse(dialog: ContextCreateDialog, response: GraphResponse?) {
            dialog.response = response
        }
    }
}
