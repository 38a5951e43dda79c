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
    override fun onProgressChanged(bar: RangeSeekBar, i: Int, i2: Int) {

        // Any lookup failure is caught and logged, so moving the thumbs never crashes.
        try {
            // Both ends are stored before the texts are set, so the model keeps the new range even
            // if formatting throws.
            activity.filterModel?.prices?.selectedVal = i
            activity.filterModel?.prices?.selectedValMax = i2
            Timber.d("formatedvalues = $i - $i2")
            activity.binding.minPriceText.text =
                model.formattedValues?.get(i) ?: ""
            activity.binding.maxPriceText.text = model.formattedValues?.get(i2) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
