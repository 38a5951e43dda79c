/*
 * Holds JPEG and WebP image strings; unlike DestinationImages, it is not Serializable.
 */
package com.lormelio.cars.dataprovider

data class DestiImageModel(
    val image_jpeg: String?,
    val image_webp: String?
)
