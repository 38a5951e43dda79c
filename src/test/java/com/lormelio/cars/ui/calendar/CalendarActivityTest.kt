/*
 * Opens the calendar from the search form's start field, picks a date range and two hours, and
 * checks what is stored and shown. dayCell searches the calendar's view tree depth first and
 * returns the parent of the first matching day text, which is the clickable cell. idle drains the
 * main looper between steps so that clicks and started activities take effect.
 */
package com.lormelio.cars.ui.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.LocationCardBinding
import app.region2.AppPrefs
import app.search.SearchFragment
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.ui.main.MainActivity2
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The first day cell showing text (days of the shown month only). */
    private fun dayCell(view: View, text: String): View? {
        if (view.id == R.id.calendarDayText && (view as TextView).text.toString() == text) return view.parent as View
        if (view is ViewGroup) for (i in 0 until view.childCount) dayCell(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun aChosenRangeAndHoursAreStoredAndShownOnTheForm() {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        idle()
        val form = main.get().supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        (form.binding as LocationCardBinding).startArea.performClick()
        idle()
        // The calendar is built from the intent that the tap on the start field made the main
        // activity start.
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, shadowOf(main.get()).nextStartedActivity)
            .setup().get()

        // Next month is scrolled into view so that days 10 and 12 belong to the shown month.
        val month = YearMonth.now().plusMonths(1)
        calendar.binding.calendar.scrollToMonth(month)
        idle()
        dayCell(calendar.binding.calendar, "10")!!.performClick()
        dayCell(calendar.binding.calendar, "12")!!.performClick()
        val label = DateTimeFormatter.ofPattern("EEE, dd MMM")
        assertEquals(listOf(month.atDay(10).format(label), month.atDay(12).format(label)),
            listOf(calendar.viewModel.startLabel.value, calendar.viewModel.endLabel.value))
        // Progress is read as an hour: 9 becomes 9am and 18 becomes 6pm in the stored model.
        calendar.binding.seekBarTwo.progress = 9
        calendar.binding.seekBarOne.progress = 18
        calendar.binding.apply.performClick()
        idle()

        // Dates are stored in ISO form, as LocalDate.toString gives them.
        assertEquals(SelectedDateModel("${month.atDay(10)}", "${month.atDay(12)}", "9am", "6pm"), AppPrefs.getSelectedDate())
        assertTrue(calendar.isFinishing)
        // Pausing and resuming the main activity makes the form show the new start date.
        main.pause().resume()
        idle()
        assertEquals(month.atDay(10).format(DateTimeFormatter.ofPattern("EEE, dd MMM")), form.binding.startDateText.text.toString())
    }
}
