/*
 * Immutable tab description in which every field is nullable, including the index and the
 * selection flag.
 */
package com.lormelio.cars.dataprovider

data class TabModel(
    val type: String?,
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val providerDisplaysIndex: Int?,
    val selected: Boolean?
)
