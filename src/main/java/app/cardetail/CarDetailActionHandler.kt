package app.cardetail

import android.content.Intent
import com.lormelio.cars.ui.cardetail.CarDetailActivity4
import app.region2.AppPrefs

/**
 * 4, 5 and 6 switch the shown list by index, 1 goes back, 3 shares the car; other codes do
 * nothing.
 */
internal class CarDetailActionHandler(private val activity: CarDetailActivity4): Function1<Int, Unit> {

    override fun invoke(code: Int) {

        when(code) {
            6 -> activity.updateDisplayItems(activity.navigationIndex)
            5 -> activity.updateDisplayItems(activity.payNowIndex)
            1 -> activity.onBackPressed()
            4 -> activity.updateDisplayItems(activity.noOffersIndex)
            3 -> {
                activity.viewModel
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND

                    val defaultDomain = AppPrefs.getRegion()?.fullDomainName ?: ""
                    val caridURL = activity.car?.shareURL ?: ""
                    // Share text is the region's full domain followed by the car's share path; a
                    // missing region or share path gives an empty part.
                    val shareValue = "$defaultDomain$caridURL"

                    putExtra(Intent.EXTRA_TEXT, shareValue)
                    type = "text/plain"
                }
                // A null title lets the system chooser show its default title.
                val shareIntent = Intent.createChooser(sendIntent, null)
                activity.startActivity(shareIntent)
            }
        }
    }
}
