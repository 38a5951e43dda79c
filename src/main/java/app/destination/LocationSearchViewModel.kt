/*
 * Holds the destination screen's state as LiveData for its binding and for the
 * LocationListRefresher and LocationListUpdater observers. That state is the typed text, the
 * search results, the history and the back signal. The view model also holds a slot for a search
 * Job, the coroutine scope that searches publish on, and an analytics client.
 */
package app.destination

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.LocationListModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.Job

/**
 * position is 0 when a pick-up place is chosen, 1 for a drop-off place; tabPosition is the form's
 * same/different drop-off choice.
 */
class LocationSearchViewModel(application: Application, val position: Int, val tabPosition: Int) :
    AndroidViewModel(application) {
    /**
     * Set to 1 by the binding when the back image is tapped.
     */
    @JvmField
    val goBack = MutableLiveData<Int>()
    val queryText = MutableLiveData<String>()
    /**
     * The backend's places for the typed text; null while nothing is typed.
     */
    val locations = MutableLiveData<List<LocationListModel>?>()
    /**
     * The last places picked, shown while nothing is typed.
     */
    val pendingLocations = MutableLiveData<MutableList<LocationListModel>>()
    /**
     * A slot for a launched search Job; nothing in this class sets it or cancels it.
     */
    var job: Job? = null
    /**
     * viewModelScope is cancelled when the view model is cleared, so a result that arrives after
     * that is not published.
     */
    val scope = viewModelScope
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
}
