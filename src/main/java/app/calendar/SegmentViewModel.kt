/*
 * Keeps the calendar's toolbar events and date labels in LiveData, so the binding and the screen
 * exchange them and the values outlive configuration changes.
 */
package app.calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SegmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The toolbar tap the calendar binding reports: 1 for the back arrow, 2 for apply.
     */
    @JvmField
    val currentToolbarStatus = MutableLiveData<Int>()
    /**
     * The chosen start and end dates, as shown ("EEE, dd MMM").
     */
    val startLabel = MutableLiveData<String>()
    val endLabel = MutableLiveData<String>()
}
