/*
 * Holds a nullable language and language code; Serializable allows Java serialization.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class LanguageModel(
    val language:String?,
    val language_code:String?
): Serializable
