/*
 * Runs one place search for a fixed query. execute sends the request through the shared
 * RetrofitRepository data manager, and the callback moves the answer onto the main thread before
 * writing it to the view model's LiveData.
 */
package app.destination

import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Asks the backend for the airports and cities matching query in the stored region, and publishes
 * them to viewModel.locations. A failed request is only logged.
 */
class SearchLocationCoroutine(private val query: String, val viewModel: LocationSearchViewModel) {

    suspend fun execute() {
        val countryCode = AppPrefs.getRegion()?.countryCode ?: ""
        RetrofitRepository.dataManager.getLocationList(query, "ap,city", "", countryCode,
            object : ResultCallback<List<LocationListModel>> {
                override fun <T> onSuccess(result: T) {
                    // LiveData.value may only be set on the main thread, so the result is posted
                    // there through the view model's scope; if the view model has been cleared,
                    // the launch doesn't run and the result is dropped.
                    viewModel.scope.launch(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        viewModel.locations.value = result as List<LocationListModel>
                    }
                }

                override fun onError(code: Int, errorMessage: String) {
                    Timber.d("locations error $code $errorMessage")
                }
            })
    }
}
