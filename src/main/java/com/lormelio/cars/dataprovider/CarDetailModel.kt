/*
 * The reply of cars/detail: an error flag, the car, and nested groups of provider displays.
 */
package com.lormelio.cars.dataprovider

data class CarDetailModel(
    val err: Boolean?,
    val car: CarMainModel?,
    val providerDisplays: List<List<ProviderDisplayModel>>?
)
