/*
 * Downloads field meta dates for a crop, date range and season, parses each item's date, converts
 * it to an entity, upserts them all and returns the last entry's date. A null payload is logged
 * and thrown, and an empty list raises MetaInvalidException with the range, so nothing is stored
 * in either case.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.exceptions.MetaInvalidException
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun FieldDataMangerImpl.fetchFieldMetaSourceBlock(
    maxRange: DateRangeApiFormatModel,
    cropUuid: String,
    token: String,
    season: String,
) : String {
    val response = retrofitHandler.execute {
        apiRepository
            .api
            .getFieldMetaDates(
                "en",
                cropUuid,
                maxRange.startDate,
                maxRange.endDate,
                token,
                season
            )
    }.throwOnError()

    val data = response.data
        ?.map {
            val date = dataTimeManager.parseDateWithPattern(it.date, "yyyy-MM-dd")
            it.toEntity(cropUuid, date)
        }
        ?: run {
            CrashlyticsLogger.log("Meta source response error ${response.error}")
            throw Exception("Meta source data is null")
        }

    if(data.isEmpty()) {
        throw MetaInvalidException(
            "No valid source data from backend",
            maxRange.startDate,
            maxRange.endDate,
        )
    }

    ndviMetaRepository.upsertMetaSource(data)

    // The result is the final element in response order; the list is not sorted here.
    return data.last().date
}
