/*
 * Immutable record of nullable title and message text plus a non-null integer showimg.
 */
package com.lormelio.cars.dataprovider

data class SliderModel(
    val title: String?,
    val msg: String?,
    val showimg: Int
)
