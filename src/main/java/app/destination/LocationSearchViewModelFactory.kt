/*
 * Lets a ViewModelProvider build LocationSearchViewModel with the screen's position and
 * tabPosition, which the default factory can't pass.
 */
package app.destination

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationSearchViewModelFactory(private val application: Application, val position: Int, val tabPosition: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // LocationSearchViewModel is built for its own class or any supertype of it; any other
        // requested class throws.
        if (modelClass.isAssignableFrom(LocationSearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationSearchViewModel(application, position, tabPosition) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
