/*
 * Persists app settings in SharedPreferences through a companion object of static-style accessors.
 * Plain strings are read directly, while locations, the region, selected dates and search lists
 * are stored as Gson JSON strings under fixed keys. Reads treat a missing or empty string as
 * having no value and return null, an empty string or a default. Each save writes through the
 * shared editor and then calls apply(). The sharedPref and editor properties are lateinit, so they
 * must be assigned before any accessor runs, otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.region2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.lormelio.cars.dataprovider.LocationListModel
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.dataprovider.SelectedDateModel
import com.lormelio.cars.dataprovider.DateRangeModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppPrefs {
    companion object PrefsAccessor {
        lateinit var sharedPref: SharedPreferences
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
        /**
         * Shared editor reused by every save method; apply() updates the in-memory preferences at
         * once and writes to disk asynchronously.
         */
        lateinit var editor: SharedPreferences.Editor
        /**
         * The string constants below name stored entries; renaming one that is in use makes values
         * already saved under the old string unreachable.
         */
        private const val dataVersion = "D3_R_1"
        const val sessionId = "session_id"
        const val sessionIdAds = "session_id_ads"
        private const val regionObj = "region_obj"
        const val agencyLogoObj = "agencylogo_obj"
        private const val pickUpLoc = "pick_up_loc"
        private const val dropOffLoc = "drop_off_loc"
        private const val dateModel = "date_model"
        const val clusterVal = "cluster_val"
        const val userId = "USER_ID"
        private const val label = "label"
        private const val hotelLabel = "hotellabel"
        private const val flightLabel = "flightlabel"
        const val airportSearch = "airportsearch"
        const val adsLabel = "adslabel"
        private const val fop = "FOP"
        private const val fopSet = "FOPSET"
        const val organic = "organic"
        const val book = "Book"
        const val hasHotel = "HAS_HOTEL"
        const val hasFlight = "HAS_FLIGHT"
        const val hasAds = "HAS_ADS"
        private const val dates = "dates"
        const val instanceId = "instance_id"
        const val first = "first"
        const val hasPopAds = "HAS_POP_ADS"
        const val skip = "skip"

        const val udcDone = "udc_done"

        /**
         * Returns an empty string rather than null when nothing is stored under the key.
         */
        fun getSessionId() : String = sharedPref.getString(sessionId,"")?:""
        fun getSessionIdAds() : String = sharedPref.getString(sessionIdAds,"")?:""

        fun getDropOffLocation() : LocationListModel? {
            var encodeData = sharedPref.getString(dropOffLoc,"")
            if (encodeData == null) encodeData = ""
            // An empty stored string, which saveDropOffLocation writes for null, maps back to
            // null, so a cleared location round-trips as null and never reaches Gson.
            return if (encodeData == "") null else Gson().fromJson(encodeData, LocationListModel::class.java)
        }

        fun getPickUpLocation() : LocationListModel? {
            var encodeData = sharedPref.getString(pickUpLoc,"")
            if (encodeData == null) encodeData = ""
            return if (encodeData == "") null else Gson().fromJson(encodeData, LocationListModel::class.java)
        }

        fun getRegion() : RegionModel? {
            var encodeObj = sharedPref.getString(regionObj,"")
            if (encodeObj == null) encodeObj = ""
            return if (encodeObj == "") null else Gson().fromJson(encodeObj, RegionModel::class.java)
        }

        fun saveDropOffLocation(dropOffLocation : LocationListModel?) {
            // Null clears the location by storing an empty string instead of removing the key.
            val jsonStr = if (dropOffLocation == null) "" else Gson().toJson(dropOffLocation)
            editor.putString(dropOffLoc, jsonStr)
            editor.apply()
        }

        fun savePickUpLocation(pickUpLocation : LocationListModel?) {
            val jsonStr = if (pickUpLocation == null) "" else Gson().toJson(pickUpLocation)
            editor.putString(pickUpLoc, jsonStr)
            editor.apply()
        }

        /**
         * The region must be non-null here; detectRegion passes either a matched list entry or its
         * fallback.
         */
        fun saveRegion(data :RegionModel) {
            val jsonStr = Gson().toJson(data)
            editor.putString(regionObj, jsonStr)
            editor.apply()
        }

        fun getSelectedDate(): SelectedDateModel? {
            var dateString = sharedPref.getString(dateModel, "")
            if (dateString == null) dateString = ""
            // As with the locations, a missing or empty entry yields null without parsing.
            return if (dateString == "") null else Gson().fromJson(
                    dateString,
                    SelectedDateModel::class.java
            )
        }

        /**
         * This uses the "dates" key and DateRangeModel, kept apart from getSelectedDate's
         * date_model entry.
         */
        fun getSelectedDates(): DateRangeModel? {
            var dateString = sharedPref.getString(dates, "")
            if (dateString == null) dateString = ""
            return if (dateString == "") null else Gson().fromJson(
                    dateString,
                    DateRangeModel::class.java
            )
        }

        fun saveSelectedDate(model: SelectedDateModel?) {
            // Unlike the location savers, null goes straight to Gson, which writes the text
            // "null"; getSelectedDate then parses that back to null.
            val jsonStr = Gson().toJson(model)
            editor.putString(dateModel, jsonStr)
            editor.apply()
        }

        fun getClusterValue(): String? {
            // Falls back to "4" both when the key is absent and when the stored value comes back
            // null.
            return sharedPref.getString(clusterVal, "4")?:"4"
        }

        fun getUserId(): String {
            return sharedPref.getString(userId, "")?:""
        }

        fun getSearchLocations(): MutableList<LocationListModel>? {
            var json = sharedPref.getString(airportSearch, "")
            if (json == null) json = ""
            return if (json == "") null
            else Gson().fromJson(json, object : TypeToken<List<LocationListModel>>() {}.type)
        }

        fun getInstanceId(): String {
            return sharedPref.getString(instanceId, "")?:""
        }

        fun getLabel(): String = PrefsAccessor.sharedPref.getString(label,"")?:""

        /**
         * Recomputed on every access by reading and parsing the stored region, taking its first
         * supported language, or "en" when no region or no language list is stored.
         */
        val primaryLanguage: String
            get() {
                val region: RegionModel? = getRegion()
                return region?.supportedLanguages?.get(0) ?:"en"
            }
    }
}
