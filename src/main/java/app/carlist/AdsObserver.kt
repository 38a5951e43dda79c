/*
 * Replaces the car list adapter's ads with the observed list, leaves them empty when the list is
 * null, and then redraws every row.
 */
package app.carlist

import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.ui.searchmain.SearchMainActivity

/**
 * Puts the loaded ads into the car list, which shows one on every fifth row.
 */
class AdsObserver(private val activity: SearchMainActivity) : (List<AdsData>?) -> Unit {
    override fun invoke(list: List<AdsData>?) {
        val adapter = activity.carListAdapter
        adapter.ads.clear()
        list?.let { adapter.ads.addAll(it) }
        adapter.notifyDataSetChanged()
    }
}
