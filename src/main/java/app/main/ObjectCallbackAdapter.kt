/*
 * Adapts one untyped target to five callback interfaces, casting it at call time to the type each
 * callback needs. Analytics events, feature-check results, the notification permission result,
 * cursor rows and OkHttp event listener creation are each forwarded to or handled with that
 * target. Only a callback whose cast matches the target's real type can run; the others throw
 * ClassCastException.
 */
package app.main

import android.database.Cursor
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.lormelio.cars.R
import com.lormelio.cars.ui.main.MainActivity2
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import okhttp3.Call
import okhttp3.EventListener
import store.LocalDataStore

class ObjectCallbackAdapter(val target: Any) :
    AnalyticsEventLogger, FeatureManager.Callback, ActivityResultCallback<Boolean>,
    EventListener.Factory, LocalDataStore.RowMapper<Cursor, Any?> {
    override fun logEvent(eventName: String, params: Bundle?) {

        // Calls AnalyticsDeferredProxy's static logEvent, passing target as its instance.
        AnalyticsDeferredProxy.logEvent(
            target
                    as AnalyticsDeferredProxy,
            eventName, params)
    }


    override fun onCompleted(success: Boolean) {

        FacebookException.a(
            target
                    as String,
            success)

    }


    /**
     * Only a denial on API 33 or later shows a dialog. A grant, or a denial on an older version,
     * does nothing.
     */
    override fun onActivityResult(isGranted: Boolean) {
        val activity =
            target as
                    MainActivity2


        if (!isGranted) {


            if (android.os.Build.VERSION.SDK_INT >= 33) {
                // When this is true after a denial, the user can still be asked, so Ok requests
                // the permission again. When it is false, the system prompt will not show, so Ok
                // opens the app's settings page instead.
                if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {

                    val builder = AlertDialog.Builder(activity, R.style.Theme_RentCar)
                    builder.setTitle("Alert")
                    builder.setMessage("Notification permission is required, to show notification")


                    builder.setPositiveButton("Ok", NotificationDialogClickListener(activity, 0))
                    // Cancel has no listener, so it only closes the dialog.
                    builder.setNegativeButton("Cancel", null)


                    val alert = builder.create()
                    alert.show()
                }
                else{
                    val builder = AlertDialog.Builder(activity, R.style.Theme_RentCar)
                    builder.setTitle("Notification Permission")
                    builder.setMessage("Notification permission is required, Please allow notification permission from setting")

                    builder.setPositiveButton("Ok", SettingsDialogClickListener(activity, 0))
                    builder.setNegativeButton("Cancel", null)


                    val alert = builder.create()
                    alert.show()
                }
            }
        }
    }


    /**
     * Walks forward from the cursor's current position. Column 0 is read as the row id and column
     * 1 as the request id, and each row is recorded as dropped with reason MESSAGE_TOO_OLD. Always
     * returns null.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = target as LocalDataStore


        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val requestId = cursor.getString(1)

            store.recordLogEventDropped(
                id,
                i5.LogEventDropped.Reason.MESSAGE_TOO_OLD,
                requestId

            )
        }


        return null
    }


    override fun create(call: Call): EventListener {

            // Returns the same target for every call, so all calls share one EventListener.
            return target as EventListener


    }

}
