/*
 * The callback that LocationAdapter calls with the place of a tapped row.
 */
package app.destination

import com.lormelio.cars.dataprovider.LocationListModel

interface LocationSelectListener {
    fun onLocationSelected(item: LocationListModel)
}
