/*
 * Derives the filter screen's display state from the FilterOptionsModel: the passenger and bag
 * counts with the state of their arrows, whether car classes and policies exist or are chosen, the
 * average price text and the show-more label. The init block seeds the counts first, because
 * updateArrowStates compares against them. Each update method recomputes its part from its inputs
 * every time it is called.
 */
package app.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.OptionModel

/**
 * FilterActionHandler writes the chosen counts back into this same filterModel when the filter is
 * applied.
 */
class FilterViewModel(application: Application, @JvmField var filterModel: FilterOptionsModel?) : AndroidViewModel(application) {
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

    init {
        // Counts start at the stored selection, or at the lowest value.
        passengerCount.value = filterModel?.passengers?.let { it.selectedVal ?: it.values?.firstOrNull() }
        bagCount.value = filterModel?.bags?.let { it.selectedVal ?: it.values?.firstOrNull() }
        averagePriceText.value = filterModel?.prices?.formattedAveragePrice
        updateArrowStates()
        updateMoreLabel(false)
    }

    fun setTabPosition(position: Int) {
        // Because the value is posted, this may be called from any thread; if several posts come
        // quickly, only the last is delivered.
        tabPositionLive.postValue(position)
    }

    /**
     * A count at the first or last of the filter's allowed values greys out that arrow.
     */
    fun updateArrowStates() {
        val passengers = filterModel?.passengers?.values.orEmpty()
        // For example, with allowed values 2, 4, 5 and a count of 2, the lower arrow greys out and
        // the upper stays on. With no allowed values both ends are null, so a null count greys out
        // both arrows.
        passengersAtMin.value = passengerCount.value == passengers.firstOrNull()
        passengersAtMax.value = passengerCount.value == passengers.lastOrNull()
        val bags = filterModel?.bags?.values.orEmpty()
        bagsAtMin.value = bagCount.value == bags.firstOrNull()
        bagsAtMax.value = bagCount.value == bags.lastOrNull()
    }

    fun updateCarClassState(list: List<OptionModel>) {
        carClassAvailable.value = list.isNotEmpty()
        // An option whose selected is null counts as not chosen.
        carClassSelected.value = list.any { it.selected == true }
    }

    fun updatePolicyState(list: List<OptionModel>) {
        policyAvailable.value = list.isNotEmpty()
    }

    /** Lists of more than three car classes show three until "Show more" is tapped. */
    fun updateMoreLabel(showAll: Boolean) {
        // A null car class list counts as 0, so the label is empty. With five classes the label
        // gives the show-more text, or the show-less text once the list is expanded.
        moreLabel.value = if ((filterModel?.carClass?.size ?: 0) <= 3) ""
        else getApplication<Application>().getString(if (showAll) R.string.show_less else R.string.show_more)
    }
}
