/*
 * Mirrors the seek bar position into the first label: progress indexes the activity's times, and
 * the suffix is expanded, so "9am" becomes "9:00 AM".
 */
package app.calendar

import android.widget.SeekBar
import com.lormelio.cars.ui.calendar.CalendarActivity

class ArrayTimeSeekBarListener(private val activity: CalendarActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val timeText = activity.getTimes()[progress]
        // Text without "am" takes the pm branch, and text with neither suffix is shown unchanged.
        val formattedText= when {
            timeText.contains("am") -> timeText.replace("am", ":00 AM")
            else -> timeText.replace("pm", ":00 PM")
        }
        activity.binding.labelOne.text = formattedText
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
