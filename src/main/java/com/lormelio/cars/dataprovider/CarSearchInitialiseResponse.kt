package com.lormelio.cars.dataprovider

/**
 * A new car search: searchid names it in the list requests.
 */
data class CarSearchInitialiseResponse(
    val searchid: String?
)
