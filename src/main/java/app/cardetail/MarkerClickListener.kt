/*
 * When a marker on the detail map is tapped, opens a map search for one of two fixed coordinate
 * pairs.
 */
package app.cardetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lormelio.cars.ui.cardetail.CarDetailActivity4
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import timber.log.Timber

internal class MarkerClickListener(
    private val pickLatitude: Double,
    private val pickLongitude: Double,
    private val otherLatitude: Double,
    private val otherLongitude: Double,
    private val activity: CarDetailActivity4
): GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {

        val context: Context = activity
        Timber.d("markerclicked = " + marker.tag)
        // Only the tag "pick" uses the pick pair; any other tag, null included, uses the other
        // pair. For example, pick 52.1, 4.3 gives query=52.1,4.3.
        val uri = if (marker.tag == "pick"){
            "https://www.google.com/maps/search/?api=1&query=$pickLatitude,$pickLongitude"
        } else {
            "https://www.google.com/maps/search/?api=1&query=$otherLatitude,$otherLongitude"
        }
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uri)
            )
        )

        // Returning true consumes the click, so the map skips its default handling.
        return true

    }
}
