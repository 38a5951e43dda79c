/*
 * The body getAdsListDifferentDropOff posts to ads/different, with both locations and hours.
 */
package com.lormelio.cars.dataprovider

data class AdDifferentDropOff(
    val start: String?,
    val end: String?,
    val pickupLocation: AdLoc,
    val dropoffLocation: AdLoc,
    val pickHour: Int,
    val dropHour: Int
)
