/*
 * Pairs an optional icon integer with an optional name, and is Java-serializable.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class OfferItem(
    val icon: Int?,
    val name: String?
): Serializable
