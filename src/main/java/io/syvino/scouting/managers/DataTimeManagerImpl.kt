/*
 * Implements DataTimeManager with three date libraries: java.time for the localized "MMM dd yyyy"
 * and "yyyy-MM-dd" conversions, the ThreeTen backport for ISO offset timestamps, and
 * SimpleDateFormat with Calendar for millisecond arithmetic. Most patterns use a Locale built from
 * prefManager.selectedLanguageId, so month names follow the app's chosen language, while zones
 * come from the device default. formatStartOfYear and formatEndOfYear write the same pattern that
 * convertToApiDate and parseDateToMillis read. parseIsoToMillis, formatIsoDateTime and
 * parseDateWithPattern return null on failure, while the other parsers throw.
 */
package io.syvino.scouting.managers

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.datamanager.models.DateRangeModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import org.threeten.bp.DateTimeException as ThreetenDateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZoneId as ThreetenZoneId
import org.threeten.bp.format.DateTimeFormatter as ThreetenDateTimeFormatter
import org.threeten.bp.format.DateTimeParseException as ThreetenDateTimeParseException

class DataTimeManagerImpl @Inject constructor(val localizationManager: LocalizationManager, private val prefManager: PrefManager) : DataTimeManager {

    /**
     * Returns midnight at the start of the current date in the device's default zone, as epoch
     * milliseconds.
     */
    override fun getTodayStartMillis(): Long {
        return LocalDate.now()
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }

    /**
     * The range ends exactly at todayMillis, with no truncation to midnight. It starts the given
     * number of calendar days earlier at the same clock time, so days = 7 gives a start seven days
     * back. A negative count puts the start after the end.
     */
    override fun getDateRangeForDays(days: Int, todayMillis: Long): DateRangeModel {
        val calendar = Calendar.getInstance()
        // Set to the given time
        calendar.timeInMillis = todayMillis
        val todayStart = calendar.timeInMillis

        // Create start date
        val startDate = calendar.apply {
            add(Calendar.DAY_OF_YEAR, -days)
        }.timeInMillis

        return DateRangeModel(startDate, todayStart)
    }

    override fun convertToApiDate(inputDate: String): String {
        // Month abbreviations must be in the selected language, or this throws
        // DateTimeParseException. The output has only digits.
        val inputFormatter = DateTimeFormatter.ofPattern("MMM dd yyyy", Locale(prefManager.selectedLanguageId))
        val date = inputFormatter.parse(inputDate)
        // Output format with locale
        return DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(prefManager.selectedLanguageId)).format(date)
    }

    override fun parseIsoToMillis(date: String): Long? {
        return try {
            // Accepts only exactly six fractional-second digits followed by an offset such as
            // +02:00 or Z, which is the shape formatIsoDateTime writes. Any other shape yields
            // null.
            val offsetDateTime = OffsetDateTime.parse(date, ThreetenDateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX", Locale.US))
            offsetDateTime.toInstant().toEpochMilli()
        } catch (e: ThreetenDateTimeParseException) {
            null
        }
    }

    override fun formatDateTime(timestampMillis: Long): String {
        // Uses the device locale, not the selected language that the other formatters use.
        return SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault()).format(Date(timestampMillis))
    }

    override fun formatIsoDateTime(timestampMillis: Long): String? {
        return try {
            // Convert milliseconds to Instant
            val instant = Instant.ofEpochMilli(timestampMillis)

            // Get device's default time zone
            val zoneId = ThreetenZoneId.of(TimeZone.getDefault().id, ThreetenZoneId.SHORT_IDS)

            // Create OffsetDateTime with the device zone's current offset
            val zoneOffset: ZoneOffset = zoneId.rules.getOffset(Instant.now())
            val offsetDateTime = OffsetDateTime.ofInstant(instant, zoneOffset)

            // Format the OffsetDateTime to ISO 8601 string with fractional seconds
            offsetDateTime.format(ThreetenDateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"))
        } catch (e: ThreetenDateTimeException) {
            null // If conversion fails, return null
        }
    }

    override fun parseDateToMillis(inputDate: String): Long {
        val inputFormatter = DateTimeFormatter.ofPattern("MMM dd yyyy", Locale(prefManager.selectedLanguageId))
        val date = LocalDate.parse(inputDate, inputFormatter)

        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence monthValue - 1. Only year, month and day are set,
        // so the result keeps the current hour, minute, second and millisecond rather than
        // midnight.
        calendar.set(date.year, date.monthValue - 1, date.dayOfMonth)
        return calendar.timeInMillis
    }

    override fun toApiFormat(dateRange: DateRangeModel?): DateRangeApiFormatModel? {
        // A null range maps to null. Both ends are formatted in the device zone with the
        // selected-language locale.
        return dateRange?.let {
            val startDateStr = formatDate(it.startDate, "yyyy-MM-dd")
            val endDateStr = formatDate(it.endDate, "yyyy-MM-dd")
            DateRangeApiFormatModel(startDateStr, endDateStr)
        }
    }

    override fun getYearFromDate(inputDate: String): Int {
        val date = LocalDate.parse(inputDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(prefManager.selectedLanguageId)))
        return date.year
    }

    override fun reformatDate(inputDate: String, inputPattern: String?, outputPattern: String?): String {
        // Text fields are read and written in the selected language. A null pattern makes
        // DateTimeFormatter.ofPattern throw NullPointerException.
        val inputFormatter = DateTimeFormatter.ofPattern(inputPattern, Locale(prefManager.selectedLanguageId))
        val date = inputFormatter.parse(inputDate)
        return DateTimeFormatter.ofPattern(outputPattern, Locale(prefManager.selectedLanguageId)).format(date)
    }

    override fun parseDateWithPattern(inputDate: String, pattern: String?): Long? {
        return try {
            val dateFormat = SimpleDateFormat(pattern, Locale(prefManager.selectedLanguageId))
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over (month 13
            // becomes January of the next year) and text after a match is ignored. Only a
            // ParseException becomes null, while a null pattern throws from the constructor.
            val parsedDate = dateFormat.parse(inputDate)
            parsedDate?.time // Return timestamp in milliseconds
        } catch (e: ParseException) {
            null
        }
    }

    override fun formatStartOfYear(year: Int): String {
        return LocalDate.of(year, 1, 1).format(DateTimeFormatter.ofPattern("MMM dd yyyy", Locale(prefManager.selectedLanguageId)))
    }

    override fun getNextYear(inputDate: String): Int {
        val date = LocalDate.parse(inputDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(prefManager.selectedLanguageId)))
        return date.year + 1
    }

    override fun convertToShortDate(inputDate: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(prefManager.selectedLanguageId))
        val date = inputFormatter.parse(inputDate)
        // Drops the year. The month abbreviation follows the selected language.
        return DateTimeFormatter.ofPattern("MMM dd", Locale(prefManager.selectedLanguageId)).format(date)
    }

    override fun getDateRangeFromDate(startMillis: Long): DateRangeModel {
        val calendar = Calendar.getInstance()

        // Set the calendar time to the input timestamp
        calendar.timeInMillis = startMillis
        // Calculate end date (2 weeks after start date)
        val endDate = calendar.apply {
            add(Calendar.DAY_OF_YEAR, 14)
        }.timeInMillis

        // Get the start of today for comparison
        val currentTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        // If end date is after the start of today, use the start of today as end date
        val adjustedEndDate = if (endDate > currentTime) {
            // A start three days before today gives a raw end eleven days ahead, so the end
            // becomes today's midnight. A start later than today's midnight gives an end earlier
            // than the start.
            currentTime
        } else {
            endDate
        }

        return DateRangeModel(
            startDate = startMillis,
            endDate = adjustedEndDate
        )
    }

    override fun formatDate(timestampMillis: Long, pattern: String?): String {
        // A null pattern throws NullPointerException from the SimpleDateFormat constructor. The
        // instant is shown in the device's default zone.
        val dateFormat = SimpleDateFormat(pattern, Locale(prefManager.selectedLanguageId))
        return dateFormat.format(Date(timestampMillis))
    }

    override fun isPastDate(timestampMillis: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentTimeMillis = calendar.timeInMillis

        // Set the input timestamp to calendar
        calendar.timeInMillis = timestampMillis

        // Add 1 day to the input timestamp
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        // Compares exact moments, not calendar days: a timestamp 23 hours old is not past, but one
        // 25 hours old is.
        val nextDayTimestamp = calendar.timeInMillis

        // If the next day timestamp is before current time, the date has passed
        return nextDayTimestamp < currentTimeMillis
    }

    override fun formatEndOfYear(year: Int): String {
        return LocalDate.of(year, 12, 31).format(DateTimeFormatter.ofPattern("MMM dd yyyy", Locale(prefManager.selectedLanguageId)))
    }
}
