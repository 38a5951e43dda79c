/*
 * Holds nullable adult, children and infants counts plus a planeclass integer.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class FlightUser (
    var adult: Int?,
    var children: Int?,
    var infants: Int?,
    var planeclass: Int?):Serializable
