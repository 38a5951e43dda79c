/*
 * Lets the user pick a date or a date range on a calendar that spans the current month and the
 * twelve after it. In time mode, meaning neither single-date nor hotel, two seek bars also choose
 * a start and an end time. onCreate reads the intent extras and binds a SegmentViewModel. It then
 * seeds startDate, endDate, currentDate and tomorrowDate from saved preferences or from a passed
 * FlightModel, depending on the mode. The day binder, the seek-bar listeners and
 * CalendarDateHandler all receive this activity and share its mutable date and time fields.
 * updateDateLabels turns the selection into the view model's labels, and filterTimesForDate trims
 * the start times when the start date is today.
 */
package com.lormelio.cars.ui.calendar

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import binder.MonthHeaderBinder
import app.calendar.ArrayTimeSeekBarListener
import calendar.CalendarDateHandler
import app.calendar.CalendarDayBinder
import app.calendar.SegmentViewModel
import calendar.SegmentViewModelFactory
import app.calendar.TimeSeekBarListener
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FlightModel
import app.databinding.CalendarBinding
import timber.log.Timber
import app.region2.AppPrefs
import app.region2.logMessage
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale

class CalendarActivity: BaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var binding: CalendarBinding
    lateinit var viewModel: SegmentViewModel

    var isHotel = false
    var singleDate = false
    var flightModel: FlightModel? = null
    /**
     * Lazy, because resources can't be read while the activity is being constructed; the first
     * access happens inside onCreate.
     */
    val timesLazy: Array<String> by kotlin.lazy { resources.getStringArray(R.array.times) }
    /**
     * Backs seekBarTwo, whose progress is an index into this list rather than into timesLazy.
     */
    var filteredTimes: List<String> = emptyList()
    var currentDate: LocalDate = LocalDate.now()
    /**
     * DEFAULT_INT + 1 gives one day after today; onCreate overwrites these defaults in every
     * branch.
     */
    var tomorrowDate: LocalDate = LocalDate.now().plusDays(DEFAULT_INT.toLong() + 1L)
    var startDate: LocalDate? = LocalDate.now()
    var endDate: LocalDate? = LocalDate.now().plusDays(1)

    val displayFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM")
    val apiFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    var selectedIndex = -1
    /**
     * Holds yyyy-MM-dd text, or an empty string when the extra is absent; it is only read in hotel
     * mode with a FlightModel.
     */
    var limitDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false

        Timber.tag("CalendarActivity")

        isHotel = intent.getBooleanExtra("ishotel", false)
        singleDate = intent.getBooleanExtra("singledate", false)
        selectedIndex = intent.getIntExtra("position", -1)
        // A safe cast, so a missing extra or one of another type gives null, and null selects the
        // preferences branches below.
        flightModel = intent.getSerializableExtra("data") as? FlightModel
        limitDate = intent.getStringExtra("limitdate") ?: ""

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar)

        val factory = SegmentViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory).get(SegmentViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Observe the arrow and apply taps
        viewModel.currentToolbarStatus.observe(this, CalendarDateHandler(this))

        logMessage("singleDAte is $singleDate")
        logMessage("ishotel is ${!isHotel}")
        // Starts as a full copy of the times, so seekBarTwo.max at 194 counts every entry before
        // any filtering.
        filteredTimes = getTimes().toList()


        // Logic for single date / segment selection
        if (singleDate) {
            if (flightModel == null) {
                // Single date from preferences
                currentDate = LocalDate.now()
                tomorrowDate = LocalDate.now().plusDays(1)
                val dates = AppPrefs.getSelectedDates()
                startDate = LocalDate.parse(dates?.startDate, apiFormatter)
                endDate = LocalDate.parse(dates?.endDate, apiFormatter)
            } else {
                // Date from flightModel
                currentDate = LocalDate.now().plusDays(1)
                tomorrowDate = LocalDate.now().plusDays(2)
                try {
                    startDate = LocalDate.parse(flightModel?.date?.startDate, apiFormatter)
                    endDate = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (!isHotel) {
            // Date range with start and end times
            val selected = AppPrefs.getSelectedDate()
            val startTime = selected?.startTime
            val endTime = selected?.endTime
            startDate = LocalDate.parse(selected?.startDate , apiFormatter)
            endDate = LocalDate.parse(selected?.endDate , apiFormatter)


            // seekBarOne indexes the unfiltered timesLazy, so its range never shrinks.
            binding.seekBarTwo.max = filteredTimes.size - 1
            binding.seekBarOne.max = timesLazy.size - 1

            // Must run after startDate is set, because it compares startDate with currentDate and
            // resets seekBarTwo's max and progress; the saved start time then overrides that
            // progress.
            filterTimesForDate()
            // Initialize slider positions based on times
            if (startTime != null) {
                // indexOf gives -1 when the saved time isn't in the filtered list, for example
                // when it is earlier than the cut-off applied for today.
                val index = filteredTimes.indexOf(startTime)
                binding.seekBarTwo.progress = index

                // Set initial label text
                val formattedStart = when {
                    // Example: "10am" becomes "10:00 AM" and "7pm" becomes "7:00 PM"; text with
                    // neither suffix is shown unchanged.
                    startTime.contains("am") -> startTime.replace("am", ":00 AM")
                    startTime.contains("pm") -> startTime.replace("pm", ":00 PM")
                    else -> startTime
                }
                binding.labelTwo.text = formattedStart
            }

            if (endTime != null) {
                val index = timesLazy.indexOf(endTime)
                binding.seekBarOne.progress = index

                // Set initial label text
                val formattedEnd = when {
                    endTime.contains("am") -> endTime.replace("am", ":00 AM")
                    endTime.contains("pm") -> endTime.replace("pm", ":00 PM")
                    else -> endTime
                }
                binding.labelOne.text = formattedEnd
            }

            binding.seekBarTwo.setOnSeekBarChangeListener(TimeSeekBarListener(this))
            binding.seekBarOne.setOnSeekBarChangeListener(ArrayTimeSeekBarListener(this))


        } else {
            // Hotel selection
            logMessage("data is $flightModel")
            if (flightModel == null) {
                currentDate = LocalDate.now()
                tomorrowDate = LocalDate.now().plusDays(1)
                val dates = AppPrefs.getSelectedDates()
                startDate = LocalDate.parse(dates?.startDate, apiFormatter)
                endDate = LocalDate.parse(dates?.endDate, apiFormatter)
            } else {
                // When limitDate is set, currentDate becomes that day and tomorrowDate the day
                // after; otherwise they are tomorrow and the day after.
                currentDate = (if (limitDate.isEmpty()) LocalDate.now().plusDays(1)
                else LocalDate.parse(limitDate, apiFormatter))
                tomorrowDate = currentDate.plusDays(1)
                try {
                    // If the start date fails to parse, endDate is skipped too, and both keep
                    // their defaults of today and tomorrow.
                    startDate = LocalDate.parse(flightModel?.date?.startDate, apiFormatter)
                    endDate = LocalDate.parse(flightModel?.date?.endDate, apiFormatter)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Setup calendar
        val firstDayOfWeek = WeekFields.of(Locale.ENGLISH).firstDayOfWeek
        var allDaysOfWeek = DayOfWeek.values()
        // Rotates the week so it begins on the locale's first day. For example, if that day were
        // SUNDAY (ordinal 6), the array becomes SUNDAY, MONDAY … SATURDAY.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val firstDayIndex = firstDayOfWeek.ordinal
            allDaysOfWeek =
                allDaysOfWeek.sliceArray(firstDayIndex..allDaysOfWeek.lastIndex) +
                        allDaysOfWeek.sliceArray(0 until firstDayIndex)
        }

        val currentMonth = YearMonth.now()
        // Only the first element of the rotated array is passed, as the first day of the week.
        binding.calendar.setup(
            currentMonth,
            currentMonth.plusMonths(12),
            allDaysOfWeek.first()
        )
        binding.calendar.scrollToMonth(currentMonth)

        // The !! throws at startup if either font resource can't be loaded.
        val titleSemiBold = ResourcesCompat.getFont(this, R.font.interbold)!!
        val titleReg = ResourcesCompat.getFont(this, R.font.interregular)!!

        val dayBinder = CalendarDayBinder(this,  titleReg, titleSemiBold)

        binding.calendar.dayBinder = dayBinder

        val monthHeaderBinder = MonthHeaderBinder()
        binding.calendar.monthHeaderBinder = monthHeaderBinder
        // Runs last, so the labels reflect the dates chosen by whichever branch ran above.
        updateDateLabels()
    }

    fun updateDateLabels() {

        val start = startDate ?: currentDate
        // Falls back to startDate, so a selection with no end date shows the same day twice;
        // tomorrowDate is used only when both dates are null.
        val end = endDate ?: startDate ?: tomorrowDate

        // Uses displayFormatter first; if the reparse below throws, this text is what gets shown.
        var formattedStart = start.format(displayFormatter)
        try {

            val originalFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
            // The year is parsed too, so the weekday shown is the one of the chosen date.
            val originalFormat2 = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
            // Appending the year (for example "… 2030" text built from start.year) makes
            // SimpleDateFormat resolve the real date instead of a default year before reformatting
            // without it.
            val datestart = originalFormat2.parse(formattedStart + " " + start.year)
            formattedStart = originalFormat.format(datestart)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.startLabel.value = formattedStart

        var formattedEnd = end.format(displayFormatter)
        try {

            val originalFormat = SimpleDateFormat("EEE, dd MMM", Locale.getDefault())
            // The year is parsed too, so the weekday shown is the one of the chosen date.
            val originalFormat2 = SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
            val dateend = originalFormat2.parse(formattedEnd + " " + end.year)
            formattedEnd = originalFormat.format(dateend)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.endLabel.value = formattedEnd
    }

    fun getTimes(): Array<String> = timesLazy

    fun filterTimesForDate() {
        // With no start date, the time list and seekBarTwo are left as they are.
        val date = startDate ?: return
        val isTodaySelected = date == currentDate
        Timber.d("isToday $isTodaySelected")

        // The cut-off is the hour two hours from now, and Calendar.add wraps past midnight. At
        // 10:30 it gives 12; at 23:00 it gives 1, so nearly the whole list is kept.
        val currentHour = if (isTodaySelected) {
            val calendar = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 2)
            }
            calendar.get(Calendar.HOUR_OF_DAY)
        } else {
            0 // Ensures the list starts from the first index
        }
        Timber.d("currentHour $currentHour")

        // Filter times based on the selected day
        filteredTimes = if (isTodaySelected) {
            // Treats each entry's index as its hour of day: with a cut-off of 12, entries 0 to 11
            // are dropped.
            timesLazy.filterIndexed { index, _ -> index >= currentHour }
        } else {
            timesLazy.toList() // Show all times for other days
        }
        Timber.d("filteredTimes ${filteredTimes}")

        binding.seekBarTwo.max = filteredTimes.size - 1
        val firstTime = filteredTimes.getOrNull(0)
        // The progress is the first entry read as an integer; when that entry doesn't parse as a
        // number, the progress is 0.
        val seekBarTwoIndex = firstTime?.toIntOrNull() ?: 0
        binding.seekBarTwo.progress = seekBarTwoIndex

    }

}
