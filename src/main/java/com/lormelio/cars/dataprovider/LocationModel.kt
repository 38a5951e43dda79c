/*
 * Immutable, Java-serializable location record with address, coordinates and category fields, each
 * of them nullable.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * Serializing fails unless a non-null overallScore is itself serializable.
 */
data class LocationModel(
    val originCenter: String?,
    val originSearch: String?,
    val address: String?,
    val city: String?,
    val lat: Double?,
    val lon: Double?,
    val locCategory: String?,
    val locType: String?,
    val airportCode: String?,
    val ctid: String?,
    val cc: String?,
    val overallScore: ScoreModel?
) : Serializable
