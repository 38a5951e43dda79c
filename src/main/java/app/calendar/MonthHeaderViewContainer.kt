/*
 * Holds the month and year text views of a calendar header, looked up once from the bound layout
 * so they can be set directly.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import app.databinding.CalendarHeaderBaseBinding
import com.kizitonwose.calendar.view.ViewContainer

class MonthHeaderViewContainer(view: View) : ViewContainer(view) {
    val monthText: TextView
    val yearText: TextView

    init {
        val binding = CalendarHeaderBaseBinding.bind(view)
        monthText = binding.calendarMonthText
        yearText = binding.calendarYearText
    }
}
