/*
 * Holds one nullable language code, nested inside IPStackLoc's languages list.
 */
package com.lormelio.cars.dataprovider

data class IPStackLan (
    val code: String?
)
