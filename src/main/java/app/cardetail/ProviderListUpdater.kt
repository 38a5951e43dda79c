/*
 * Replaces the deal adapter's providers with the new list, where a null list leaves it empty, then
 * redraws every row so display items resolve against the new indexes.
 */
package app.cardetail

import com.lormelio.cars.dataprovider.ProviderModel
import com.lormelio.cars.ui.cardetail.CarDetailActivity4

internal class ProviderListUpdater(private val activity: CarDetailActivity4): Function1<MutableList<ProviderModel>?, Unit> {

    override fun invoke(list: MutableList<ProviderModel>?) {
        val dealAdapter = activity.carDealAdapter
        val dealList = dealAdapter.providers
        dealList.clear()
        list?.let {
            dealList.addAll(it)
        }
        dealAdapter.notifyDataSetChanged()
    }
}
