/*
 * Serializable record of integer values, counts and selection bounds, with mutable fields for the
 * current selection and formatted text.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class CountClassModel(
    val values: List<Int>?,
    val minSelected: Int?,
    val maxSelected: Int?,
    val disabled: Boolean?,
    var selectedVal: Int?,
    var selectedValMax: Int?,
    val count: List<Int>?,

    var averagePrice: String?,
    var formattedAveragePrice: String?,
    var formattedValues: List<String>?

) : Serializable
