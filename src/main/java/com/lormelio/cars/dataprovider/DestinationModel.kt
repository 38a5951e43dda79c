/*
 * Plain data record of nine nullable fields: eight strings and the string list p.
 */
package com.lormelio.cars.dataprovider

data class DestinationModel(
    val cc: String?,
    val n: String?,
    val k: String?,
    val hc: String?,
    val h: String?,
    val s: String?,
    val t: String?,
    val tn: String?,
    val p: List<String>?
)
