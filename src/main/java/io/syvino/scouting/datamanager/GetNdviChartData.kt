/*
 * Fetches NDVI chart data inside runCatching, so any thrown exception becomes Result.failure
 * instead of propagating.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.models.NDVIChartResponse

internal suspend fun SyncDataManagerImpl.getNdviChartData(
    crossUuid: String,
    dateRange: DateRangeApiFormatModel,
    accessToken: String,
    seasonId: String,
): Result<NDVIChartResponse?> = runCatching {
    // Unlike the user fetchers, a null data field is not an error here; it becomes a successful
    // Result holding null.
    retrofitHandler.execute { ndviChartRequest(crossUuid, dateRange, accessToken, seasonId) }
        .throwOnError()
        .data
}
