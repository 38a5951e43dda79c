/*
 * Handles the skip button on the push notification bottom sheet. It closes the sheet, tracks a
 * userdata event with push_notification set to Skipped, and sets the skip flag in preferences.
 */
package app.main

import android.view.View
import app.region2.AppPrefs
import com.lormelio.cars.ui.main.MainActivity2
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.json.JSONObject

class SkipSheetClickListener(val btmSheetPushNotification: BottomSheetDialog,
                             val activity: MainActivity2

)

            :
    View.OnClickListener {
override fun onClick( view : View){


        btmSheetPushNotification.dismiss()
        val props = JSONObject()
        props.put("push_notification","Skipped")
        activity
            .
        mixpanel.track("userdata",props)

        // apply updates the in-memory value at once and writes to disk asynchronously.
        AppPrefs.sharedPref.edit().putBoolean(AppPrefs.skip, true).apply()

    }
}
