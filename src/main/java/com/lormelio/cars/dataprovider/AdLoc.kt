/*
 * A place in an ads request: its label and its location query.
 */
package com.lormelio.cars.dataprovider

data class AdLoc(
    val label: String?,
    val locationQuery: String?
)
