/*
 * Draws each day cell of the month calendar from the activity's currentDate, startDate and
 * endDate. create builds a DayViewContainer, which installs the click handler that changes the
 * selection. The handler then calls notifyCalendarChanged, which runs bind again for every cell.
 * bind first clears the cell and then styles it. Days of the shown month get a localized number
 * and one of several styles: past, lone selection, range start, inside range or range end.
 * In-dates and out-dates from neighbouring months get only the continuation band, so a range that
 * spans months runs across the edge of the grid.
 */
package app.calendar

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.region2.setTextColorRes
import com.lormelio.cars.R
import com.lormelio.cars.ui.calendar.CalendarActivity
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.text.SimpleDateFormat
import java.util.Locale

class CalendarDayBinder(
    private val activity: CalendarActivity,
    private val regularTypeface: Typeface,
    private val selectedTypeface: Typeface
) : MonthDayBinder<ViewContainer> {

    override fun create(view: View) = DayViewContainer(activity, view)

    override fun bind(container: ViewContainer, day: CalendarDay) {
        // The cast holds because create always returns a DayViewContainer. Storing day lets the
        // click handler read the date of the cell it sits on.
        val viewContainer = container as DayViewContainer
        viewContainer.day = day
        val binding = viewContainer.binding
        val textView = binding.dayText
        val imageView = binding.backgroundView

        // Cells are reused while scrolling, so text, background and the circle image are reset
        // first; otherwise a previous day's selection style would stay on this cell.
        textView.text = null
        textView.background = null
        imageView.apply {
            visibility = View.INVISIBLE
            setBackgroundResource(R.drawable.white_bg)
        }

        val startDate = activity.startDate
        val endDate = activity.endDate
        textView.typeface = regularTypeface

        when (day.position) {
            DayPosition.MonthDate -> {
                try {
                    // The number is parsed with a fixed English pattern and formatted in the
                    // device locale, so its digits follow that locale; day 7 comes out as "07"
                    // under an English locale.
                    val originalDateFormat = SimpleDateFormat("dd", Locale.ENGLISH)
                    val newDateFormat = SimpleDateFormat("dd", Locale.getDefault())
                    val date = originalDateFormat.parse(day.date.dayOfMonth.toString())
                    textView.text = date?.let { newDateFormat.format(it) }
                } catch (e: Exception) {
                    // If parsing fails, the plain day number is shown.
                    textView.text = day.date.dayOfMonth.toString()
                    e.printStackTrace()
                }

                when {
                    // The first matching branch wins, so a past day is grey even inside a
                    // selection. Example with start on the 10th and end on the 14th: the 10th gets
                    // the start style, the 11th to 13th the band, the 14th the end style and the
                    // 15th the default colour.
                    day.date.isBefore(activity.currentDate) -> {
                        textView.setTextColorRes(R.color.grey_past)
                    }
                    // With only a start chosen, the day shows the filled circle image rather than
                    // a text background.
                    startDate == day.date && endDate == null -> {
                        textView.setTextColorRes(R.color.white)
                        imageView.visibility = View.VISIBLE
                        textView.typeface = selectedTypeface
                        imageView.setBackgroundResource(R.drawable.cal_selected_bg)
                    }
                    // This branch is reached only when endDate is set, because the case of a start
                    // without an end is taken above.
                    day.date == startDate -> {
                        textView.setTextColorRes(R.color.white)
                        textView.typeface = selectedTypeface
                        imageView.visibility = View.INVISIBLE
                        textView.background = ContextCompat.getDrawable(activity, R.drawable.cal_selected_bg)
                    }
                    // The comparisons are strict, so both ends of the range keep their filled
                    // style rather than the band.
                    startDate != null && endDate != null && (day.date > startDate && day.date < endDate) -> {
                        textView.setTextColorRes(R.color.black)
                        textView.typeface = regularTypeface
                        imageView.visibility = View.INVISIBLE
                        textView.setBackgroundResource(R.drawable.cal_continue_bg)
                    }
                    day.date == endDate -> {
                        textView.setTextColorRes(R.color.white)
                        textView.typeface = selectedTypeface
                        imageView.visibility = View.INVISIBLE
                        textView.background = ContextCompat.getDrawable(activity, R.drawable.cal_selected_bg)
                    }
                    else -> {
                        textView.setTextColorRes(R.color.txt_blu80)
                    }
                }
            }
            // In-dates belong to the month before the shown one. The band appears only when start
            // and end fall in different months. For an in-date from another month than start's,
            // the first day of the shown month must lie in [start, end] and must not be the start
            // itself. Example: with start 20 Jan and end 5 Mar, the March grid's February in-dates
            // get the band because 1 Mar is inside the range.
            DayPosition.InDate -> {
                startDate?.let {
                    endDate?.let { end ->
                        val date = day.date
                        val notSameMonth = it.yearMonth != end.yearMonth
                        val bindingStart = if (notSameMonth) {
                            if (date.yearMonth != it.yearMonth) {
                                val nextMonth = date.plusMonths(1)
                                val firstOfTheNextMonth = nextMonth.yearMonth.atDay(1)
                                if (firstOfTheNextMonth >= it && firstOfTheNextMonth <= end) {
                                    startDate != firstOfTheNextMonth
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                        if (bindingStart) {
                            textView.setBackgroundResource(R.drawable.cal_continue_bg)
                        }
                    }
                }
            }
            // Out-dates belong to the month after the shown one. This is the mirror of the in-date
            // rule: the last day of the shown month must lie in [start, end] and must not be the
            // end itself. Example: with start 20 Jan and end 5 Mar, the January grid's February
            // out-dates get the band because 31 Jan is inside the range.
            DayPosition.OutDate -> {
                startDate?.let {
                    endDate?.let { end ->
                        val date = day.date
                        val notSameMonth = it.yearMonth != end.yearMonth
                        val bindingStart = if (notSameMonth) {
                            if (date.yearMonth != end.yearMonth) {
                                val previousMonth = date.minusMonths(1)
                                val lastOfThePreviousMonth = previousMonth.yearMonth.atEndOfMonth()
                                if (lastOfThePreviousMonth >= it && lastOfThePreviousMonth <= end) {
                                    endDate != lastOfThePreviousMonth
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                        } else {
                            false
                        }

                        if (bindingStart) {
                            textView.setBackgroundResource(R.drawable.cal_continue_bg)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
