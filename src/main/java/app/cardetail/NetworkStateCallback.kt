/*
 * Reloads car details when connectivity comes back. The activity's lastUpdated field holds the
 * time the network was last lost.
 */
package app.cardetail

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.lormelio.cars.ui.cardetail.CarDetailActivity4

class NetworkStateCallback(private val activity: CarDetailActivity4): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val elapsedTime = SystemClock.elapsedRealtime()
        // Reload when more than a second has passed since the loss or when no details are loaded
        // yet. For example, lost at 5000 ms and back at 5600 ms reloads only if the details are
        // null.
        val shouldReload = elapsedTime - activity.lastUpdated > 1000
        val viewModel = activity.viewModel
        if (shouldReload) {
            viewModel.loadCarDetails()
        } else if (viewModel.carDetails.value == null) {
            viewModel.loadCarDetails()
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)

        val viewModel = activity.viewModel
        // A capability change only fills in details that are still missing.
        if (viewModel.carDetails.value == null) viewModel.loadCarDetails()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        val elapsedTime = SystemClock.elapsedRealtime()
        activity.lastUpdated = elapsedTime
    }
}
