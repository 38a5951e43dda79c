/*
 * An observer of the picked-place history that fills the destination adapter.
 */
package app.destination

import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.ui.destination.DestinationActivity

/**
 * Shows the history of picked places while no search results are shown.
 */
class LocationListRefresher(private val activity: DestinationActivity) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A non-null locations means search results are on screen, so the history waits until
        // LocationListUpdater falls back to it.
        if (activity.viewModel.locations.value == null) {
            activity.adapter.update(value as List<LocationListModel>?)
        }
    }
}
