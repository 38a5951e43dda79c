/*
 * Java-serializable score record in which every value, even the review count, is a nullable
 * string.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class ScoreModel(
    val score: String?,
    val displayScore: String?,
    val description: String?,
    val reviewCount: String?
) : Serializable
