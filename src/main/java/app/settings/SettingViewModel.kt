/*
 * Keeps the last tapped settings code as LiveData. The Mixpanel instance needs AppPrefs.context,
 * which CarRentalBase sets in Application.onCreate before any screen exists.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.region2.AppPrefs
import com.mixpanel.android.mpmetrics.MixpanelAPI

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The code of the settings entry last tapped.
     */
    val selection = MutableLiveData<Int>()
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")

    fun setSelection(code: Int) {
        // postValue works from any thread; if several codes are posted before the main thread
        // runs, observers get only the last one.
        selection.postValue(code)
    }
}
