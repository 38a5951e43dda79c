/*
 * Pushes network availability into the search screen's view model: a lost network reports false,
 * while a new network or any capability change reports true.
 */
package app.carlist

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.lormelio.cars.ui.searchmain.SearchMainActivity

class NetworkStateCallback(val activity: SearchMainActivity) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        activity.viewModel.setNetworkAvailable(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        activity.viewModel.setNetworkAvailable(false)
    }

    /**
     * The capabilities are not inspected, so any change counts as available.
     */
    override fun onCapabilitiesChanged(network: Network , networkCapabilities : NetworkCapabilities ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        activity.viewModel.setNetworkAvailable(true)
    }

}
