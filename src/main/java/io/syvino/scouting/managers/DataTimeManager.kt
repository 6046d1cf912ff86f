/*
 * Declares the date and time conversions the app uses between epoch milliseconds, ISO offset
 * timestamps, yyyy-MM-dd strings and localized display strings, so callers such as CropMapManager
 * depend only on this contract.
 */
package io.syvino.scouting.managers

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.datamanager.models.DateRangeModel

interface DataTimeManager {
    fun getDateRangeForDays(days: Int, todayMillis: Long): DateRangeModel

    fun parseIsoToMillis(date: String): Long?

    fun formatEndOfYear(year: Int): String

    fun formatStartOfYear(year: Int): String

    fun convertToApiDate(inputDate: String): String

    fun convertToShortDate(inputDate: String): String

    fun parseDateToMillis(inputDate: String): Long

    fun parseDateWithPattern(inputDate: String, pattern: String?): Long?

    fun getDateRangeFromDate(startMillis: Long): DateRangeModel

    fun isPastDate(timestampMillis: Long): Boolean

    fun formatDate(timestampMillis: Long, pattern: String?): String

    /**
     * Returns null instead of throwing when the timestamp cannot be converted, and CropMapManager
     * treats that null as fatal.
     */
    fun formatIsoDateTime(timestampMillis: Long): String?

    fun formatDateTime(timestampMillis: Long): String

    fun reformatDate(inputDate: String, inputPattern: String?, outputPattern: String?): String

    fun getYearFromDate(inputDate: String): Int

    fun getNextYear(inputDate: String): Int

    fun getTodayStartMillis(): Long

    fun toApiFormat(dateRange: DateRangeModel?): DateRangeApiFormatModel?
}
