/*
 * Handles clicks for day cells, section titles and car rows through one listener class. For a day,
 * only a shown-month date from today onward changes the selection in the activity. A change is
 * followed by a calendar refresh, which rebinds the cells through CalendarDayBinder, and by
 * updated date labels. filterTimesForDate runs after every day click, even on past or out-of-month
 * days.
 */
package app.calendar

import android.view.View
import app.carlist.CarActionListener
import app.filter.SectionTitleAdapter
import app.region2.logMessage
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.ui.calendar.CalendarActivity
import com.kizitonwose.calendar.core.DayPosition

/**
 * type decides what target and argument are. 0 is a day container with its activity, 1 a section
 * title adapter with a title, and anything else a car listener with a car model. A
 * mismatch throws ClassCastException.
 */
class ClickHandler(
    private val target: Any,
    private val argument: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dayContainer = target as DayViewContainer
                val activity = argument as CalendarActivity

                logMessage("day is ${dayContainer.day.date}")

                // Out-of-month and past days leave the selection unchanged.
                if (dayContainer.day.position == DayPosition.MonthDate) {
                    if (dayContainer.day.date == activity.currentDate || dayContainer.day.date.isAfter(
                            activity.currentDate
                        )
                    ) {
                        val date = dayContainer.day.date

                        // The first tap sets the start, and single-date mode always restarts. A
                        // tap on or after the start with no end set becomes the end; tapping the
                        // start again does nothing. Any other tap begins a new selection. Example:
                        // tap 10 gives start 10, tap 14 gives the range 10–14, then tap 12 gives
                        // start 12 with no end.
                        when {
                            activity.startDate == null -> {
                                activity.startDate = date
                                activity.endDate = null
                            }
                            activity.singleDate -> {
                                activity.startDate = date
                                activity.endDate = null
                            }
                            // The first branch has already handled a null startDate.
                            date >= activity.startDate!! && activity.endDate == null -> {
                                if (date != activity.startDate) {
                                    activity.endDate = date
                                }
                            }
                            else -> {
                                activity.startDate = date
                                activity.endDate = null
                            }
                        }

                        activity.binding.calendar.notifyCalendarChanged()
                        activity.updateDateLabels()

                    }
                }

                // Runs even when the selection did not change.
                activity.filterTimesForDate()
            }
            1 -> {
                val titleAdapter = target as SectionTitleAdapter
                val item = argument as String
                // Passes the title to the adapter's listener.
                titleAdapter.listener.onItemSelected(item)
            }
            else -> {
                (target as CarActionListener).onCarDetails(argument as CarModel)
            }
        }
    }
}
