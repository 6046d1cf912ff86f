/*
 * Start and end dates already formatted as strings for API requests.
 */
package io.syvino.scouting.datamanager.models

data class DateRangeApiFormatModel(val startDate: String, val endDate: String)
