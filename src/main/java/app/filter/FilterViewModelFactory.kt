package app.filter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lormelio.cars.dataprovider.FilterOptionsModel

/**
 * Builds FilterViewModel with the filter model handed to the screen, which the default factory
 * can't pass. The view model gets the same object this factory holds.
 */
class FilterViewModelFactory(private val application: Application, private val filterModel: FilterOptionsModel?) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // FilterViewModel is built for its own class or any supertype of it; any other class
        // throws.
        if (modelClass.isAssignableFrom(FilterViewModel::class.java)) {
            return FilterViewModel(application, filterModel) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
