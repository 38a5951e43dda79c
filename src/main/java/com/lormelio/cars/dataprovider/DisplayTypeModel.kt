/*
 * Serializable pair linking a type string to a nullable display name.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class DisplayTypeModel(
    val type: String?,
    val displayName: String?
) : Serializable {
}
