/*
 * Builds a SearchMainViewModel from the application and searchType for ViewModelProvider. create
 * returns it when the requested class is SearchMainViewModel or one of its supertypes, and throws
 * IllegalArgumentException for any other class.
 */
package app.carlist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchMainViewModelFactory(private val application: Application, val searchType: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchMainViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchMainViewModel(
                application, searchType
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
