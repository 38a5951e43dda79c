/*
 * Java-serializable country data whose name, code and domain are fixed once built, while the other
 * fields stay mutable.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * adsAvailability is false unless given.
 */
data class RegionModel(
    val countryName: String?,
    val countryCode: String?,
    val fullDomainName: String?,
    var currencyCode: String?,
    var supportedLanguages: List<String>?,
    var userCountryCode: String?,
    var adsAvailability: Boolean = false
) : Serializable
