/*
 * Fetches an ads session id, saves it in preferences and, when the saved region allows ads and the
 * saved search is complete, starts GetAdsCoroutine with two ad request bodies built from that
 * search. Success handling runs on the main dispatcher in the view model's scope. It validates
 * location types, moves a pickup date that falls today, converts am/pm times to 24-hour values,
 * and checks the required fields before the ads call. On error codes 429 or 445 it launches a
 * fresh SessionIdCoroutine after a delay, up to the view model's retry limit.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.region2.AppPrefs
import com.lormelio.cars.dataprovider.AdDifferentDropOff
import com.lormelio.cars.dataprovider.AdLoc
import com.lormelio.cars.dataprovider.AdSameDropOff
import com.lormelio.cars.dataprovider.SessionResponse
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SessionIdCoroutine(
    private val sessionId: String,
    val viewModel: SearchViewModel,
) {
    suspend fun execute() {
        RetrofitRepository.dataManager.getAdsSessionId(
            sessionId,
            callback = object : ResultCallback<SessionResponse> {
                override fun <T> onSuccess(response: T?) {
                    viewModel.scope.launch(Dispatchers.Main) {
                        if (response is SessionResponse) {
                            // This local sid shadows the constructor's sessionId. It is compared
                            // with the stored id before being overwritten, so the timestamp
                            // changes only when the id changes, while the id itself is written
                            // every time.
                            val sessionId = response.sid
                            // A new id starts its 19 minutes of reuse.
                            if (sessionId != AppPrefs.getSessionIdAds()) {
                                AppPrefs.editor.putLong("ads_session_time", System.currentTimeMillis())
                            }
                            AppPrefs.editor.putString(
                                AppPrefs.sessionIdAds,
                                sessionId
                            )
                            // The timestamp and the id are committed together in one apply.
                            AppPrefs.editor.apply()
                            Timber.tag("ADsFlow").d("getAdsSessionId  SV success")
                            Timber.tag("ADsFlow").d("getAds  SV")
                            val regionModel = AppPrefs.getRegion()
                            // When no region is saved or adsAvailability is false, nothing more
                            // happens and nothing is logged.
                            if (regionModel != null && regionModel.adsAvailability) {
                                var dateModel = AppPrefs.getSelectedDate()
                                var pickUpLocation = AppPrefs.getPickUpLocation()
                                var dropOffLocation = AppPrefs.getDropOffLocation()
                                var adSessionID = AppPrefs.getSessionIdAds()
                                // adSessionID is read back from preferences rather than taken from
                                // response.sid. An empty stored id falls through to the error log
                                // at the end.
                                if (pickUpLocation != null  && dateModel != null && adSessionID.isNotEmpty()) {
                                    // A location passes when kayakType is "city" or "ap". loctype
                                    // is checked for the same two values only when kayakType is
                                    // null or empty. For example, kayakType "hotel" fails even if
                                    // loctype is "city".
                                    if (if (!pickUpLocation.kayakType.isNullOrEmpty()) (pickUpLocation.kayakType=="city" || pickUpLocation.kayakType=="ap") else (!pickUpLocation.loctype.isNullOrEmpty() && (pickUpLocation.loctype=="city" || pickUpLocation.loctype=="ap"))){
                                        // With a non-zero tab position the drop-off must pass the same
                                        // type rule, and a null drop-off fails it. With a zero or
                                        // null tab position the drop-off is not checked.
                                        if((viewModel.tabPosition.value ?: 0)!=0){
                                            if (if (!dropOffLocation?.kayakType.isNullOrEmpty()) (dropOffLocation?.kayakType=="city" || dropOffLocation?.kayakType=="ap") else (!dropOffLocation?.loctype.isNullOrEmpty() && (dropOffLocation?.loctype=="city" || dropOffLocation?.loctype=="ap"))){
                                            }else{
                                                return@launch
                                            }
                                        }
                                    } else {
                                        // A pickup that fails the type rule ends the handler
                                        // without any log.
                                        return@launch
                                    }
                                    val pickTime = dateModel.startTime
                                    val dropTime = dateModel.endTime

                                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                                    val today = LocalDate.now()
                                    var start: String? = null
                                    var end: String? = null
                                    // startDate is compared as a yyyy-MM-dd string with today's
                                    // date. A pickup today moves to tomorrow through
                                    // LocalDate.toString, which gives the same ISO form.
                                    if (dateModel.startDate == formatter.format(today)) {
                                        start = LocalDate.now().plusDays(1).toString()
                                    } else {
                                        start = dateModel.startDate
                                    }
                                    // This compares against the adjusted start, and the new end is
                                    // the day after it. For example, a start of today and an
                                    // endDate of tomorrow give start = tomorrow and end = today + 2.
                                    if (start == dateModel.endDate) {
                                        // If start is null and endDate is also null, the let
                                        // leaves end null, and the empty-field check below rejects
                                        // it.
                                        end = start?.let { LocalDate.parse(it).plusDays(1).toString() }
                                    } else {
                                        end = dateModel.endDate
                                    }

                                    Timber.tag("ADsFlow")
                                        .d("startDate = |$start|     startDate = |${dateModel.startDate}|     end = $end   endDate = |${dateModel.endDate}|")

                                    // Hours default to 12 when a time has no am/pm suffix or can't be parsed
                                    var pickHour = 12
                                    var dropHour = 12
                                    try {
                                        // Examples: "9am" gives 9, "12am" gives 0, "12pm" stays 12
                                        // and "3pm" gives 15. Only the suffix is removed, so any
                                        // other text left beside the hour, as in "9:30am", makes
                                        // toInt throw.
                                        pickHour = if (pickTime != null && pickTime.contains("am")) {
                                            val hour = pickTime.replace("am", "").toInt()
                                            if (hour == 12) 0 else hour
                                        } else if (pickTime != null && pickTime.contains("pm")) {
                                            val hour = pickTime.replace("pm", "").toInt()
                                            if (hour != 12) hour + 12 else hour
                                        } else {
                                            12
                                        }
                                        dropHour = if (dropTime != null && dropTime.contains("am")) {
                                            val hour = dropTime.replace("am", "").toInt()
                                            if (hour == 12) 0 else hour
                                        } else if (dropTime != null && dropTime.contains("pm")) {
                                            val hour = dropTime.replace("pm", "").toInt()
                                            if (hour != 12) hour + 12 else hour
                                        } else {
                                            12
                                        }
                                    } catch (e: Exception) {
                                        // The catch runs after any assignment that already
                                        // succeeded. If pickTime parses but dropTime throws,
                                        // pickHour keeps its converted value and dropHour stays
                                        // 12.
                                        e.printStackTrace()
                                    }

                                    // The drop-off fields are read with safe calls. A null
                                    // drop-off, which is allowed when the tab position is 0,
                                    // therefore gives an AdLoc built from null values.
                                    val differentDropOff = AdDifferentDropOff(
                                        start, end,
                                        AdLoc(
                                            viewModel.toLocationLabel(pickUpLocation.kayakType),
                                            pickUpLocation.kayakId
                                        ),
                                        AdLoc(
                                            viewModel.toLocationLabel(dropOffLocation?.kayakType),
                                            dropOffLocation?.kayakId
                                        ), pickHour, dropHour,
                                    )
                                    // The same-drop-off body reuses the pickup AdLoc object and
                                    // the pick hour, and has no drop-off fields.
                                    val sameDropOff = AdSameDropOff(
                                        start, end,
                                        differentDropOff.pickupLocation, pickHour
                                    )

                                    // A region without a country code becomes an empty string,
                                    // which the check below rejects.
                                    val countryCode:String = regionModel.countryCode ?: ""
                                    // The ads call requires a non-empty country code, start, end
                                    // and pickup locationQuery. If any of them is empty, an error
                                    // is logged and the handler stops.
                                    if(countryCode!=null && !countryCode.isEmpty() && start!=null && !start.isEmpty() && end!=null && !end.isEmpty() && differentDropOff.pickupLocation.locationQuery!=null && !differentDropOff.pickupLocation.locationQuery.isEmpty()) {
                                        // Unlike the check above, a null tab position counts as non-zero
                                        // here, so a drop-off query is then required.
                                        if(viewModel.tabPosition.value != 0){
                                            if(differentDropOff.dropoffLocation.locationQuery==null || differentDropOff.dropoffLocation.locationQuery.isEmpty()){
                                                Timber.tag("ADsFlow").d("getAds  SV failed. Some params are empty.tabPos ${viewModel.tabPosition.value} ;; dropOffLocation = $dropOffLocation")
                                                return@launch
                                            }
                                        }
                                        // GetAdsCoroutine runs in a separate coroutine in
                                        // viewModel.scope, so this handler returns without waiting
                                        // for the ads response.
                                        viewModel.scope.launch {
                                            GetAdsCoroutine(
                                                adSessionID,
                                                differentDropOff,
                                                sameDropOff,
                                                viewModel,
                                                countryCode
                                            ).execute()
                                        }
                                    }else{
                                        Timber.tag("ADsFlow")
                                            .e("getAds  SV failed. Some params are empty. countryCode = ${countryCode}, startDate = $start, endDate = $end, pickUpLocation = ${differentDropOff.pickupLocation}")
                                        return@launch
                                    }

                                }
                                    else {

                                    // Reached when the pickup, the date model or the stored
                                    // session id is missing. For the pickup, the log shows only
                                    // its airportname.
                                    Timber.tag("ADsFlow")
                                        .e("getAds  SV failed. Some params are empty. pickLoc = ${pickUpLocation?.airportname},  dateModel = $dateModel, adSessionID = $adSessionID")
                                    return@launch
                                }
                            }
                        }

                    }
                }

                // Any error code other than 429 or 445 is dropped without a log.
                override fun onError(errorCode: Int, errorMessage: String) {
                    viewModel.scope.launch(Dispatchers.Main) {
                        if ((errorCode == 429 || errorCode == 445)) {
                            // viewModel.counter is shared by every SessionIdCoroutine on this view
                            // model and is incremented before the delayed retry. Nothing in this
                            // file resets it, so once it reaches maxRetries, further 429 or 445
                            // errors are ignored.
                            if (viewModel.counter < viewModel.maxRetries) {
                                viewModel.counter++;
                                // The delay runs in viewModelScope, while the new
                                // SessionIdCoroutine is launched in viewModel.scope.
                                viewModel.viewModelScope.launch {
                                    delay(viewModel.timeoutMillis)
                                    Timber.tag("ADsFlow").d("getAdsSessionId  SV retry ${viewModel.counter+1}/${viewModel.maxRetries}")
                                    // adsList is set to null before each retry fetches a new
                                    // session.
                                    viewModel.adsList.value = null
                                    // The retry takes the id stored under AppPrefs.adsLabel, or an
                                    // empty string when it is absent, and passes it as the new
                                    // request's sessionId.
                                    var sessionId:String = AppPrefs.sharedPref.getString(
                                        AppPrefs.adsLabel,
                                        ""
                                    ) ?: ""
                                    viewModel.scope.launch {
                                        SessionIdCoroutine(sessionId,viewModel).execute()
                                    }
                                }

                            }
                        }
                    }
                }
            })

    }
}
