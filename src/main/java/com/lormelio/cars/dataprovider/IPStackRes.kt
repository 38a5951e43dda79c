/*
 * Pairs a nullable country code with nullable IPStackLoc location data.
 */
package com.lormelio.cars.dataprovider

data class IPStackRes (
    val country_code: String?,
    val location: IPStackLoc?
)
