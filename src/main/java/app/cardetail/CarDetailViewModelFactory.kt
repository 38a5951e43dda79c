/*
 * Builds CarDetailViewModel from the application, the optional car and the car id passed to this
 * factory.
 */
package app.cardetail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lormelio.cars.dataprovider.CarModel

internal class CarDetailViewModelFactory(
    private val application: Application,
    private val car: CarModel?,
    private val carId:String
): ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class that CarDetailViewModel can't be assigned to is rejected with
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CarDetailViewModel::class.java)) {
            return CarDetailViewModel(application, car, carId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
