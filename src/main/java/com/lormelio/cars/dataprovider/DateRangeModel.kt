/*
 * Holds a nullable start and end date as mutable strings, Java-serializable.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class DateRangeModel (
    var startDate: String?,
    var endDate: String?
): Serializable
