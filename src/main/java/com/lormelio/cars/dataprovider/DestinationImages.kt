/*
 * Serializable holder of two nullable image strings, one JPEG and one WebP.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class DestinationImages(
    val image_jpeg: String?,
    val image_webp: String?
) : Serializable
