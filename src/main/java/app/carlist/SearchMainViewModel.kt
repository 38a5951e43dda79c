package app.carlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SearchMainViewModel(application: Application, val mode: Int) : AndroidViewModel(application) {
    @JvmField
    val dateText = MutableLiveData<String>()
    @JvmField
    val locationText = MutableLiveData<String>()
    @JvmField
    val filteredData = MutableLiveData<List<Int>>()
    @JvmField
    val loadingData = MutableLiveData<Boolean>()
    @JvmField
    val searchingData = MutableLiveData<Boolean>()
    @JvmField
    val selectedIndexData = MutableLiveData<Int>()

    fun setSelectedIndex(index: Int) {
        selectedIndexData.postValue(index)
    }

    companion object {
        /**
         * Set when a pick-up or drop-off place was picked since the results were loaded.
         */
        var locationChanged = false
    }
}
