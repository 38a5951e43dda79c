/*
 * The body posted to ads/same: dates, one pick-up location and the pick-up hour.
 */
package com.lormelio.cars.dataprovider

data class AdSameDropOff(
    val start: String?,
    val end: String?,
    val pickupLocation: AdLoc,
    val pickHour: Int
)
