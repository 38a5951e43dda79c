/*
 * Handles loaded car details: it first sends an analytics event, then stores the provider display
 * lists and shows list 0.
 */
package app.cardetail

import com.lormelio.cars.dataprovider.CarDetailModel
import com.lormelio.cars.ui.cardetail.CarDetailActivity4
import org.json.JSONObject

internal class CarDetailLoader(private val activity: CarDetailActivity4): Function1<CarDetailModel?, Unit> {

    override fun invoke(model: CarDetailModel?) {
        val viewModel = activity.viewModel
        try {
            val payload = JSONObject().apply {
                put("Car name", model?.car?.brand)
                put("Car type", model?.car?.carclass)
                // The price is read from the view model's car, not from the loaded model.
                put("Price", viewModel.car?.displayTotalPrice)

            }
            viewModel.mixpanel.track("Details loaded", payload)

        } catch (e: Exception) {
            // A tracking failure is only printed, so the details are still displayed.
            e.printStackTrace()
        }

        // A null model throws NullPointerException here, after tracking has run.
        activity.providerDisplayLists = model!!.providerDisplays
        activity.updateDisplayItems(0)

    }
}
