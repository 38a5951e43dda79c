package app.destination

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class LocationSearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to 1 by the binding when the back image is tapped.
     */
    @JvmField
    val goBack = MutableLiveData<Int>()
}
