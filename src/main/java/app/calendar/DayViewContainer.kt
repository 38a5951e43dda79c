/*
 * Holds the views of one day cell. CalendarDayBinder sets day on every bind, and the click handler
 * installed here reads it; a click before any bind would hit the unset lateinit.
 */
package app.calendar

import android.view.View
import app.databinding.DayBaseBinding
import com.lormelio.cars.ui.calendar.CalendarActivity
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer

class DayViewContainer(activity: CalendarActivity, view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay
    val binding = DayBaseBinding.bind(view)

    init {
        view.setOnClickListener(ClickHandler(this, activity,0))
    }
}
