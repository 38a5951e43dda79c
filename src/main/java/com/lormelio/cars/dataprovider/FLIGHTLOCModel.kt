/*
 * Holds one location record as an immutable value; every field is nullable, so a record missing
 * any field still constructs, and equality, hashCode and copy cover all the listed fields.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * Serializing an instance also serializes destination_images and displayType, so their classes
 * must implement Serializable or writing fails; lat and lng are strings that need parsing before
 * numeric use.
 */
data class FLIGHTLOCModel(
    val id: String?,
    val displayname: String?,
    val loctype: String?,
    val cid: String?,
    val rid: String?,
    val ctid: String?,
    val lat: String?,
    val lng: String?,
    val cc: String?,
    val country: String?,
    val rc: String?,
    val cityname: String?,
    val timezone: String?,
    val utc: String?,
    val airportname: String?,
    val ap: String?,
    val apicode: String?,
    val cityonly: String?,
    val destination_images: DestinationImages?,
    val displayType: DisplayTypeModel?,
    val entityKey: String?,
    val indexId: String?,
    val isMetroOnly: Boolean?,
    val kayakId: String?,
    val kayakType: String?,
    val locationname: String?,
    val name: String?,
    val objectID: String?,
    val placeID: String?,
    val ptid: String?,
    val region: String?,
    val searchFormPrimary: String?,
    val searchFormSecondary: String?,
    val secondary: String?,
    val shortdisplayname: String?,
    val smartyDisplay: String?
):Serializable
