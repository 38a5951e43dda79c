/*
 * An observer that sends every value, null included, to the activity's back handling.
 */
package app.region

import com.lormelio.cars.ui.region.RegionActivity4

/**
 * The back image: the same as the Back key, which needs a stored region.
 */
class BackPressHandler(private val activity: RegionActivity4) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        activity.onBackPressed()
    }
}
