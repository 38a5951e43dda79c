/*
 * The callback contract for backend requests; it is contravariant in T, so a callback typed for
 * Any can be passed where one for CarModel is asked.
 */
package com.lormelio.cars.network

/**
 * Result of one backend request. onError gets 1 for a local failure, 2 when offline, or the HTTP
 * status with the server's message. A callback for T? also serves where one for T is asked.
 */
interface ResultCallback<in T> : SuccessListener {
    fun onError(code: Int, errorMessage: String)
}
