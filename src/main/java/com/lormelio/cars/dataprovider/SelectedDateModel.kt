/*
 * Holds start and end dates and times as nullable strings; unlike the other models, it is not
 * Serializable.
 */
package com.lormelio.cars.dataprovider

data class SelectedDateModel(
  val startDate: String?,
  val endDate: String?,
  val startTime: String?,
  val endTime: String?
)
