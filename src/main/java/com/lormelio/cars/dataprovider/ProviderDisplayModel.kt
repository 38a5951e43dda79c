/*
 * Record of display settings with nullable fields, a tab list and two indices; unlike the other
 * models here, it is not Serializable.
 */
package com.lormelio.cars.dataprovider

data class ProviderDisplayModel(
    val type: String?,
    val text: String?,
    val tabs: List<TabModel>?,
    val providerIndex: Int?,
    val providerDisplaysIndex: Int?,
    val useLogo: Boolean?,
    val grouped: Boolean?,
    val bookButtonType: String?
)
