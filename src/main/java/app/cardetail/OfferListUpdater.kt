/*
 * Replaces the offer adapter's list with the new offers, where a null list leaves it empty, then
 * redraws every row.
 */
package app.cardetail

import com.lormelio.cars.dataprovider.OfferItem
import com.lormelio.cars.ui.cardetail.CarDetailActivity4

internal class OfferListUpdater(private val activity: CarDetailActivity4): Function1<List<OfferItem>?, Unit> {

    override fun invoke(offers: List<OfferItem>?) {
        val adapter = activity.offerAdapter
        val oldOffers = adapter.offers
        oldOffers.clear()
        offers?.let {
            oldOffers.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }
}
