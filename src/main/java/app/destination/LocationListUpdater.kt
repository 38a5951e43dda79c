/*
 * An observer of the search results that fills the destination adapter, falling back to the
 * history in pendingLocations.
 */
package app.destination

import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.ui.destination.DestinationActivity

/**
 * Shows the search results; with none (nothing typed) the history comes back.
 */
class LocationListUpdater(private val activity: DestinationActivity) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // With null results the adapter gets the current history; if that is also null, update
        // empties the list.
        val results = value as List<LocationListModel>?
        activity.adapter.update(results ?: activity.viewModel.pendingLocations.value)
    }
}
