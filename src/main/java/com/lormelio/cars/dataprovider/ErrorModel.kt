/*
 * Plain record of an error's numeric id, code and message, all nullable.
 */
package com.lormelio.cars.dataprovider

data class ErrorModel(
    val id: Int?,
    val code: String?,
    val message: String?
)
