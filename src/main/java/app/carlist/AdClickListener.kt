/*
 * Forwards a click on an ad view to the listener with the ad and its row position.
 */
package app.carlist

import android.view.View
import com.lormelio.cars.dataprovider.AdsData

class AdClickListener(
    val carInterface: CarActionListener,
    val ad: AdsData,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        carInterface.onAdClicked(ad, position)
    }

}
