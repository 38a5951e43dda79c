/*
 * Copies a range seek bar's two thumb indexes into the activity's price filter and shows the
 * matching preformatted labels in the min and max text views.
 */
package app.filter

import android.annotation.SuppressLint
import com.lormelio.cars.dataprovider.CountClassModel
import com.lormelio.cars.ui.filter.FilterActivity4
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar
import timber.log.Timber

class PriceRangeListener(val activity: FilterActivity4, val model: CountClassModel) : RangeSeekBar.OnRangeSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: RangeSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: RangeSeekBar) {
    }

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(bar: RangeSeekBar, minIndex: Int, maxIndex: Int) {

        try {
            activity.filterModel?.prices?.selectedVal = minIndex
            activity.filterModel?.prices?.selectedValMax = maxIndex
            Timber.d("formatedvalues = $minIndex - $maxIndex")
            // The indexes are used directly as positions in formattedValues. A missing list shows
            // an empty label, and an index past its end throws, which the catch prints so the drag
            // continues.
            activity.binding.minPriceText.text =
                model.formattedValues?.get(minIndex) ?: ""
            activity.binding.maxPriceText.text = model.formattedValues?.get(maxIndex) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
