/*
 * The ads reply; inlineItems is null when the reply lacks that key.
 */
package com.lormelio.cars.dataprovider

data class AdsResponse(
    val inlineItems: List<AdsData>?
)
