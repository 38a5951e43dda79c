/*
 * Immutable holder for one nullable string, sid, with data-class equality and copy.
 */
package com.lormelio.cars.dataprovider

data class SessionResponse(
    val sid: String?
)
