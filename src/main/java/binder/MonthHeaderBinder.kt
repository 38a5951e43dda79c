/*
 * Fills the calendar's month headers. create wraps a header view in its container once, and bind
 * writes the month and year of each shown month into that container.
 */
package binder

import android.view.View
import app.calendar.MonthHeaderViewContainer
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import java.time.format.TextStyle
import java.util.Locale

/**
 * Writes each month's name and year into its header.
 */
class MonthHeaderBinder : MonthHeaderFooterBinder<MonthHeaderViewContainer> {
    override fun create(view: View) = MonthHeaderViewContainer(view)

    override fun bind(container: MonthHeaderViewContainer, data: CalendarMonth) {
        // The full month name in the device's default locale, e.g. "March" under English.
        container.monthText.text = data.yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        container.yearText.text = data.yearMonth.year.toString()
    }
}
