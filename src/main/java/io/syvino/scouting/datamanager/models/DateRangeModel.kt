/*
 * Date range stored as two Long values, start and end, without formatting.
 */
package io.syvino.scouting.datamanager.models

data class DateRangeModel(
    val startDate: Long,
    val endDate: Long
)
