/*
 * Mirrors the seek bar position into the second label using the activity's filteredTimes,
 * expanding am/pm suffixes as in "9am" to "9:00 AM".
 */
package app.calendar

import android.widget.SeekBar
import com.lormelio.cars.ui.calendar.CalendarActivity

class TimeSeekBarListener(private val activity: CalendarActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // If filtering left fewer times than the progress value, the label shows "null", which
        // passes through the pm replacement unchanged.
        val timeText = activity.filteredTimes.getOrNull(progress) ?: "null"
        val formattedText= when {
            timeText.contains("am") -> timeText.replace("am", ":00 AM")
            else -> timeText.replace("pm", ":00 PM")
        }
        activity.binding.labelTwo.text = formattedText
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
