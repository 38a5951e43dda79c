package com.lormelio.cars.dataprovider

/**
 * A new car search: searchid names it in the list requests.
 */
data class CarSearchInitialiseReponse(
    val searchid: String?
)
