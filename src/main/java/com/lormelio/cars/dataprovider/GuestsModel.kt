/*
 * Holds mutable guest counts that default to one adult and no children.
 */
package com.lormelio.cars.dataprovider

data class GuestsModel(
    var adults: Int = 1,
    var children: Int = 0,
    var child1: Int = 0,
    var child2: Int = 0,
    var child3: Int = 0
)
