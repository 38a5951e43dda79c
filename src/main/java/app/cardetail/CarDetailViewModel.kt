/*
 * Prepares the data a car detail screen shows. At construction it formats the saved rental dates,
 * turns the car's passengers, bags and feature strings into icon-labelled offer items, copies its
 * providers and starts a network request for full details. Results leave only through LiveData
 * fields, and the network callbacks switch to the main dispatcher before writing them, because
 * LiveData values must be set on the main thread. All coroutines are children of one parent Job,
 * which onCleared cancels, and each new details request first cancels the job of the previous one.
 */
package app.cardetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.region2.AppPrefs
import app.region2.StringResources
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.CarDetailModel
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.OfferItem
import com.lormelio.cars.dataprovider.ProviderModel
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The car and carListId may be null: the feature and provider lists then fall back to empty lists,
 * and the request sends empty strings in place of the missing ids.
 */
class CarDetailViewModel(application: Application, @JvmField val car: CarModel?, private val carListId : String?) : AndroidViewModel(application) {

    /**
     * Holds the job of the newest details request so the next call to loadCarDetails can cancel it
     * before starting another.
     */
    private var detailsJob: Job? = null
    private val viewModelJob = Job()
    /**
     * Work runs on the IO dispatcher by default, so every write to LiveData is wrapped in a launch
     * on the Main dispatcher.
     */
    private val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.IO)

    private val tabIndexLive = MutableLiveData<Int>()
    private val loadingLive = MutableLiveData<Boolean>()
    private val providersLive = MutableLiveData<MutableList<ProviderModel>>()
    private val offersLive = MutableLiveData<List<OfferItem>>()
    val availableLive = MutableLiveData<Boolean>()
    private val carDetailsLive = MutableLiveData<CarDetailModel>()

    /**
     * These public names refer to the same LiveData instances as the private backing fields, so a
     * value set through either name is seen by observers of both.
     */
    val tabIndex: MutableLiveData<Int> = tabIndexLive
    @JvmField val loading: MutableLiveData<Boolean> = loadingLive
    val providers: MutableLiveData<MutableList<ProviderModel>> = providersLive
    val offers: MutableLiveData<List<OfferItem>> = offersLive
    val carDetails: MutableLiveData<CarDetailModel> = carDetailsLive

    private val application: Application
    val pageNumber = MutableLiveData<Int>()
    @JvmField val datesText = MutableLiveData<String>()
    @JvmField val shortDatesText = MutableLiveData<String>()
    @JvmField val shortEndText = MutableLiveData<String>()
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    @JvmField val errorLive = MutableLiveData<Boolean>()
    init {
        this.application = application

        // The page index starts at zero before any view sets it.
        pageNumber.value = 0
        val date = AppPrefs.getSelectedDate()
        var startTime = date?.startTime
        var endTime = date?.endTime
        val startDate = date?.startDate
        val endDate = date?.endDate

        val spanFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dataSpanFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val timeFinal = SimpleDateFormat("hh a", Locale.ENGLISH)
        // Any parse failure in the time or date conversion lands in the catch block below, which
        // shows the raw saved start and end dates without any times.
        try {
            // Times like "10am" become "10AM"
            if (startTime != null && startTime.contains("am")) {
                // For example "3pm" becomes "3:00 pm" after the replace, parses with hh:mm a, is
                // formatted as "03 PM" because hh pads to two digits, and ends as "03PM" once the
                // space is removed.
                startTime = timeFinal.format(timeFormat.parse(startTime.replace("am", "").plus(":00 am"))).replace(" ", "")
            } else if (startTime != null && startTime.contains("pm")) {
                startTime = timeFinal.format(timeFormat.parse(startTime.replace("pm", "").plus(":00 pm"))).replace(" ", "")
            }

            if (endTime != null && endTime.contains("am")) {
                endTime = timeFinal.format(timeFormat.parse(endTime.replace("am", "").plus(":00 am"))).replace(" ", "")
            } else if (endTime != null && endTime.contains("pm")) {
                endTime = timeFinal.format(timeFormat.parse(endTime.replace("pm", "").plus(":00 pm"))).replace(" ", "")
            }

            // If the date is missing the text is empty, and if it parses it is reformatted from
            // year-month-day to a day number and short month name.
            var startDateText = startDate ?: ""
            if (startDate != null) {
                val startDateReturn = spanFormat.parse(startDate)
                if (startDateReturn != null) {
                    startDateText = dataSpanFormat.format(startDateReturn)
                }
            }
            var endDateText = endDate ?: ""
            if (endDate != null) {
                val endDateReturn = spanFormat.parse(endDate)
                if (endDateReturn != null) {
                    endDateText = dataSpanFormat.format(endDateReturn)
                }
            }

            // The full range joins the start and end parts with " _ ", while the two short fields
            // each hold one side.
            datesText.value = startDateText + ", " + startTime + " _ " + endDateText + ", " + endTime
            shortDatesText.value = startDateText + ", " + startTime
            shortEndText.value = endDateText + ", " + endTime
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback may set null, since the saved dates themselves are nullable.
            datesText.value = startDate
            shortDatesText.value = startDate
            shortEndText.value = endDate
        }

        val list = ArrayList<OfferItem>()

        // Passengers and bags are added only when present, and a non-empty text gets its first
        // character upper-cased, so "abc" becomes "Abc".
        var text: String?
        text = car?.car?.passengers
        if (text != null) {
            if (text.isNotEmpty()) {
                text = text.substring(0, 1).toUpperCase(Locale.ROOT).plus(text.substring(1))
            }
            list.add(OfferItem(R.drawable.users, text))
        }
        text = car?.car?.bags
        if (text != null) {
            if (text.isNotEmpty()) {
                text = text.substring(0, 1).toUpperCase(Locale.ROOT).plus(text.substring(1))
            }
            list.add(OfferItem(R.drawable.baggage, text))
        }

        // Known features get their own icon, the rest are listed after them
        val features: List<String> = car?.car?.features ?: ArrayList()
        val otherFeatures: MutableList<String> = ArrayList()
        // The checks run in order (air conditioning, then doors, then transmission), so a feature
        // that matches more than one category gets only the first match's icon.
        for (one in features) {
            Timber.d("features = $one")
            one.lowercase(Locale.ROOT).let { feat ->
                if (one.lowercase(Locale.ROOT).run {
                            // The short "ac" form must match a whole space-separated word, while
                            // the longer forms may match anywhere in the lower-cased feature.
                            contains(StringResources.localize("air conditioning")) || contains(StringResources.localize("aircon")) || contains(StringResources.localize("a/c")) || split(" ").contains(StringResources.localize("ac"))
                        }
                ) {
                    list.add(
                        OfferItem(
                            R.drawable.ac,
                            application.getString(R.string.ac3).let {
                                if (it.isNotEmpty()) {
                                    it.substring(0, 1).uppercase().plus(it.substring(1))
                                } else {
                                    it
                                }
                            }
                        )
                    )
                } else if (one.lowercase(Locale.ROOT).let {
                            it.contains("doors") || it.contains(StringResources.localize("doors"))
                        }
                )
                    list.add(
                        OfferItem(
                            R.drawable.doors,
                            feat.replace("doors", "")
                        )
                    )
                else if (one.lowercase(Locale.ROOT).let {
                            it.contains(StringResources.localize("trans")) || it.contains(StringResources.localize("transmission")) || it.contains(StringResources.localize("automatic")) || it.contains(
                                StringResources.localize("manual")
                            )
                        }
                )
                    list.add(
                        OfferItem(
                            R.drawable.transmission,
                            feat.let {
                                // The lower-cased English words are swapped for their localized
                                // forms before the first character is upper-cased.
                                it.replace("transmission", StringResources.localize("transmission"))
                                    .replace("automatic", StringResources.localize("automatic"))
                                    .replace("manual", StringResources.localize("manual"))
                            }.let {
                                if (it.isNotEmpty()) {
                                    it.substring(0, 1).uppercase().plus(it.substring(1))
                                } else {
                                    it
                                }
                            }
                        )
                    )
                else
                    otherFeatures.add(one)
            }
        }

        for (one in otherFeatures) {
            list.add(OfferItem(R.drawable.union, one))
        }

        offersLive.value = list

        // A missing car or a null provider list gives an empty mutable list, so observers never
        // receive null here.
        providersLive.value = car?.providers ?: ArrayList()

        // Called last in init, so the offers, dates and providers are already set before any
        // request result arrives.
        loadCarDetails()
    }

    override fun onCleared() {
        // Cancelling the parent job also cancels the details job and any pending main-thread
        // updates that were launched from it.
        viewModelJob.cancel()
    }

    fun loadCarDetails() {
        // Runs on Main so the loading flag can be set directly, and reads the session and region
        // from preferences at call time, so a retry picks up changed settings.
        viewModelScope.launch(Dispatchers.Main) {
            val sessionId = AppPrefs.getSessionId()
            val id = car?.id ?: ""
            val currencyCode = AppPrefs.getRegion()?.currencyCode ?: ""
            val countryCode = AppPrefs.getRegion()?.countryCode ?: ""

            // Cancelling first means repeated calls, for example retries, do not leave an older
            // request job running beside the new one.
            detailsJob?.cancel()
            loadingLive.value = true

            detailsJob = viewModelScope.launch {
                // The missing car id, list id, currency or country each become an empty string
                // rather than stopping the request.
                RetrofitRepository.dataManager.getCarDetails(
                    carListId ?: "", sessionId, id, currencyCode, countryCode, object :
                        ResultCallback<CarDetailModel> {
                        override fun onError(errorCode: Int, errorMessage: String) {
                            viewModelScope.launch(Dispatchers.Main) {
                                // Loading is always cleared before the error flag is raised, so
                                // observers never see both loading and error set.
                                loadingLive.value = false
                                errorLive.value = true
                            }
                        }

                        override fun <T : Any?> onSuccess(data: T?) {
                            viewModelScope.launch(Dispatchers.Main) {
                                loadingLive.value = false
                                if (data != null) {
                                    Timber.d("getCarSearchList = $data")
                                    if (data is CarDetailModel) {
                                        // Only an explicit err of false counts as success; true or
                                        // null sets the error flag and leaves the previous details
                                        // unchanged.
                                        if (data.err == false) {
                                            carDetailsLive.value = data
                                            errorLive.value = false
                                        }else{
                                            errorLive.value = true
                                        }
                                    }else{
                                        // A result of another type or a null result is treated as
                                        // an error, in the same way as a reported error.
                                        errorLive.value = true
                                    }
                                }else{
                                    errorLive.value = true
                                }
                            }
                        }

                    })
            }
        }
    }

    fun setTabIndex(index: Int) {
        // Stores the selected tab index for observers.
        tabIndexLive.value = index
    }
}
