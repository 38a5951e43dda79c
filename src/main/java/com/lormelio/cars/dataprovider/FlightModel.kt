/*
 * Holds nullable, reassignable from and to FLIGHTLOCModel values plus a date range.
 */
package com.lormelio.cars.dataprovider

import java.io.Serializable

data class FlightModel(
    var from:FLIGHTLOCModel?,
    var to:FLIGHTLOCModel?,
    var date: DateRangeModel?,
):Serializable
