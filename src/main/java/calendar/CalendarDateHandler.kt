/*
 * Observes the calendar toolbar's status. On apply it reads the chosen days and both seek bars
 * from CalendarActivity, saves them through AppPrefs, then closes the screen.
 */
package calendar

import androidx.lifecycle.Observer
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.ui.calendar.CalendarActivity

/**
 * The calendar's toolbar: the arrow (1) closes it, apply (2) stores the chosen range and hours and
 * closes it. An open range (no end tapped) ends on its start day, as the labels show it.
 */
class CalendarDateHandler(private val activity: CalendarActivity) : Observer<Int> {
    override fun onChanged(status: Int?) {
        when (status) {
            1 -> activity.finish()
            2 -> {
                val start = activity.startDate ?: activity.currentDate
                // With only a start tapped, end equals start, so a range begun on the 5th saves
                // the 5th as both dates; with nothing tapped, currentDate fills both.
                val end = activity.endDate ?: start
                // The third field is filteredTimes at seekBarTwo's position and the fourth is
                // getTimes() at seekBarOne's; each progress must lie inside its own list or
                // indexing throws.
                AppPrefs.saveSelectedDate(
                    SelectedDateModel(
                        start.format(activity.apiFormatter),
                        end.format(activity.apiFormatter),
                        activity.filteredTimes[activity.binding.seekBarTwo.progress],
                        activity.getTimes()[activity.binding.seekBarOne.progress]
                    )
                )
                activity.finish()
            }
        }
    }
}
