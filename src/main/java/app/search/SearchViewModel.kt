package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.LocationListModel

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 0 for the same drop-off place, 1 for a different one.
     */
    @JvmField
    val count = MutableLiveData<Int>()
    @JvmField
    val pickupLocation = MutableLiveData<LocationListModel?>()
    @JvmField
    val dropoffLocation = MutableLiveData<LocationListModel?>()
    @JvmField
    val startDateLabel = MutableLiveData<String>()
    @JvmField
    val endDateLabel = MutableLiveData<String>()
    @JvmField
    val startTimeText = MutableLiveData<String>()
    @JvmField
    val endTimeText = MutableLiveData<String>()
    @JvmField
    val selectedIndex = MutableLiveData<Int>()

    fun setSelectedIndex(index: Int) {
        selectedIndex.postValue(index)
    }

    /**
     * Reads the stored pick-up and drop-off locations again.
     */
    fun refreshLocations() {
        pickupLocation.value = AppPrefs.getPickUpLocation()
        dropoffLocation.value = AppPrefs.getDropOffLocation()
    }
}
