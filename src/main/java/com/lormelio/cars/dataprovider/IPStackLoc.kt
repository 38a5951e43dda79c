/*
 * Wraps a nullable list of IPStackLan entries, nested in IPStackRes as location.
 */
package com.lormelio.cars.dataprovider

data class IPStackLoc (
    val languages: List<IPStackLan>?
)
