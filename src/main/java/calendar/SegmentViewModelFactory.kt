/*
 * Builds SegmentViewModel with the Application for ViewModelProvider; any other class gets
 * IllegalArgumentException.
 */
package calendar

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calendar.SegmentViewModel

class SegmentViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true for supertypes, so asking for plain ViewModel returns a
        // SegmentViewModel.
        if (modelClass.isAssignableFrom(SegmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SegmentViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
