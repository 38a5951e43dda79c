/*
 * Serializable pair of a currency abbreviation and a currency string, both nullable.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class CurrencyModel(
    val abbreviation: String?,
    val currency: String?
) : Serializable
