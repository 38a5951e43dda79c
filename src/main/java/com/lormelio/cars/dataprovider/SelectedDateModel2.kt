package com.lormelio.cars.dataprovider

import java.io.Serializable

/**
 * Serializable, so any field added later must also be serializable; both dates stay mutable.
 */
data class SelectedDateModel2 (
    var startDate: String?,
    var endDate: String?
): Serializable
