/*
 * An observer of the shown regions that replaces the region adapter's list, treating null as
 * empty, and then redraws every row.
 */
package app.region

import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.ui.region.RegionActivity4

class RegionListUpdater(private val activity: RegionActivity4) : (List<RegionModel>?) -> Unit {
    override fun invoke(regions: List<RegionModel>?) {
        activity.regionAdapter.regions = regions ?: listOf()
        activity.regionAdapter.notifyDataSetChanged()
    }
}
