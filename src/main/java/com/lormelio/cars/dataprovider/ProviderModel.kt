/*
 * Holds one provider's offer as an immutable, Java-serializable value in which every field is
 * nullable and may be absent.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * Prices arrive as strings in both display and raw forms, with a separate currency code; generated
 * equals and hashCode compare all twenty fields.
 */
data class ProviderModel(
    val url: String?,
    val name: String?,
    val providerCode: String?,
    val logoUrl: String?,
    val checkoutProvider: Boolean?,
    val displayTotalPrice: String?,
    val displayBasePrice: String?,
    val totalPrice: String?,
    val basePrice: String?,
    val displayFullPrice: String?,
    val currencyCode: String?,
    val iscompareto: Boolean?,
    val bookingId: String?,
    val isPrivate: Boolean?,
    val rateType: String?,
    val isPayNow: Boolean?,
    val openInFullBrowser: Boolean?,
    val providerBranded: Boolean?,
    val isMobileRate: Boolean?,
    val isContactless: Boolean?
) : Serializable
