/*
 * Java-serializable record for one option, with nullable price and display text plus bag, door and
 * passenger counts held as strings.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * Only selected is var, so changing it also changes equals and hashCode.
 */
data class OptionModel(
    val value: String?,
    val count: Int?,
    var selected: Boolean?,
    val price: String?,
    val priceDisplay: String?,
    val valueDisplay: String?,
    val disabled: Boolean?,
    val defaultValue: Boolean?,
    val bags: String?,
    val doors: String?,
    val passengers: String?,
    val thumbUrl: String?
) : Serializable
