/*
 * Runs one action chosen by the type code, casting target to the class it needs. The actions write
 * the app profile for a Context, hide a search screen's content layout, or hand a String, request
 * or callback to a static call.
 */
package app.background

import android.content.Context
import android.view.View
import androidx.profileinstaller.ProfileInstaller
import com.lormelio.cars.ui.searchmain.SearchMainActivity
import com.facebook.GraphRequest
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.internal.FetchedAppSettingsManager

internal class DelegatingTask(private val target:Any, private val type:Int):Runnable {

    override fun run() {
        when(type) {
            0 -> ProfileInstaller.writeProfile(target as Context)
            1 -> (target as SearchMainActivity).binding.contentLayout.visibility = View.GONE
            2 -> AnalyticsUserIDStore.setUserID(target as String)
            3 -> AppEventsConversionsAPITransformerWebRequests.enqueue(target as GraphRequest)
            else -> FetchedAppSettingsManager.getAppSettingsAsync(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
        }
    }
}
