package com.lormelio.cars.dataprovider

/**
 * Posted on the event bus once a car search has all its results.
 */
data class CompletedData(
    val completed: Boolean
)
