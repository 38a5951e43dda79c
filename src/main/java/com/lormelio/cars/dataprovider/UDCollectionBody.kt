/*
 * Bundles identifier, route, country, currency and label strings into one immutable value with
 * data-class equality and copy.
 */
package com.lormelio.cars.dataprovider

/**
 * Every field defaults to null except pseudoId, which has no default and must be passed
 * explicitly, though null is accepted.
 */
data class UDCollectionBody(
    val uid: String? = null,
    val distinctId: String? = null,
    val productionAppTitle: String? = null,
    val route: String? = null,
    val countryCode: String? = null,
    val gclid: String? = null,
    val msclkid: String? = null,
    val fbclid: String? = null,
    val adid: String? = null,
    val gpsAdid: String? = null,
    val idfa: String? = null,
    val lastSeen: String? = null,
    val currency: String? = null,
    val label: String? = null,
    val pseudoId: String?,
)
