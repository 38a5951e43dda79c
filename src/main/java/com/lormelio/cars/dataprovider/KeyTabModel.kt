/*
 * Pairs a nullable key string with a nullable list of integer positions.
 */
package com.lormelio.cars.dataprovider

data class KeyTabModel(
    val key: String?,
    val posArray: List<Int>?
)
