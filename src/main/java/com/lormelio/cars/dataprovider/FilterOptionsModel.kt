/*
 * Describes the offered filter options as a Java-serializable value whose nullable var properties
 * can be reassigned; most are OptionModel lists, while passengers, bags and prices use
 * CountClassModel.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class FilterOptionsModel (
    var carClass : List<OptionModel>? ,
    var passengers : CountClassModel?,
    var bags : CountClassModel?,
    var prices : CountClassModel?,
    var policies : List<OptionModel>? ,
    var pickUpNonAirportLocation : List<OptionModel>? ,
    var pickUpAirportLocation : List<OptionModel>? ,
    var agency : List<OptionModel>? ,
    var features : List<OptionModel>?,
    var sites : List<OptionModel>? ,
    var ecoFriendly : List<OptionModel>?,
): Serializable
