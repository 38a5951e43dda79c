package app.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lormelio.cars.dataprovider.FilterModel2

class FilterViewModel(application: Application, @JvmField var filterModel: FilterModel2?) : AndroidViewModel(application) {
    @JvmField
    val carClassAvailable = MutableLiveData<Boolean>()
    @JvmField
    val carClassSelected = MutableLiveData<Boolean>()
    @JvmField
    val policyAvailable = MutableLiveData<Boolean>()
    @JvmField
    val averagePriceText = MutableLiveData<String>()
    @JvmField
    val moreLabel = MutableLiveData<String>()
    @JvmField
    val passengerCount = MutableLiveData<Int>()
    @JvmField
    val passengersAtMin = MutableLiveData<Boolean>()
    @JvmField
    val passengersAtMax = MutableLiveData<Boolean>()
    @JvmField
    val bagCount = MutableLiveData<Int>()
    @JvmField
    val bagsAtMin = MutableLiveData<Boolean>()
    @JvmField
    val bagsAtMax = MutableLiveData<Boolean>()
    @JvmField
    val tabPositionLive = MutableLiveData<Int>()

    fun setTabPosition(position: Int) {
        tabPositionLive.postValue(position)
    }

    /**
     * A count at the first or last of the filter's allowed values greys out that arrow.
     */
    fun updateArrowStates() {
        val passengers = filterModel?.passengers?.values.orEmpty()
        passengersAtMin.value = passengerCount.value == passengers.firstOrNull()
        passengersAtMax.value = passengerCount.value == passengers.lastOrNull()
        val bags = filterModel?.bags?.values.orEmpty()
        bagsAtMin.value = bagCount.value == bags.firstOrNull()
        bagsAtMax.value = bagCount.value == bags.lastOrNull()
    }
}
