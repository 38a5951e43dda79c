package com.lormelio.cars.dataprovider

/**
 * One page of a car search. agencyLogos maps a provider code to its logo urls.
 */
data class CarListResponse(
    val error: Boolean?,
    val errorDetails: ErrorModel?,
    val searchid: String?,
    val shareURL: String?,
    val completed: Boolean?,
    val resultcount: Int?,
    val sortmap: Map<String, List<Int>>?,
    val carset: List<CarModel>?,
    val filterData: FilterOptionsModel?,
    val agencyLogos: Map<String, Any>?
)
