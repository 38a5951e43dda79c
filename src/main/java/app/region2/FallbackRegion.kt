/*
 * Builds a RegionModel from a country code alone, taking the country name and currency from the
 * JDK locale data.
 */
package app.region2

import com.lormelio.cars.dataprovider.RegionModel
import java.util.Currency
import java.util.Locale

/**
 * The region saved when the device's country is not in the bundled list: that country with its
 * currency, in English, with no partner domain and no ads.
 */
fun fallbackRegion(countryCode: String): RegionModel {
    val locale = Locale("", countryCode)
    // Currency.getInstance throws for a code it doesn't support, and the currency is then left
    // null.
    val currency = try {
        Currency.getInstance(locale).currencyCode
    } catch (e: Exception) {
        null
    }
    return RegionModel(locale.displayCountry, countryCode, null, currency, listOf("en"), countryCode)
}
