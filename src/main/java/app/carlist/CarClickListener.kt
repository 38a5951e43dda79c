/*
 * Passes a click on a car row to the listener with that car and its adapter position.
 */
package app.carlist

import android.view.View
import com.lormelio.cars.dataprovider.CarModel

class CarClickListener(
    val carInterface: CarActionListener,
    val car: CarModel,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        carInterface.onCarClicked(car, position)
    }

}
