/*
 * Holds filter choices as an immutable, Java-serializable value; every field is nullable, and list
 * fields carry integer selections.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class FilterModel (
    val carClass : List<Int>?,
    val passengers : Int? ,
    val bags : Int? ,
    val price : Int? ,

    val policies : List<Int>? ,
    val pickUpNonAirportLocation : List<Int>? ,
    val pickUpAirportLocation : List<Int>? ,
    val agency : List<Int>? ,
    val options : List<Int>? ,
    val sites : List<Int>? ,
    val ecoFriendly : List<Int>?

):Serializable
