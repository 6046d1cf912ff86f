/*
 * Builds the Retrofit Call for an NDVI chart without executing it. The date range is unpacked into
 * its start and end dates and passed with the cross UUID, token and season id. getNdviChartData
 * runs the Call through retrofitHandler.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.NDVIChartResponse
import retrofit2.Call

internal fun SyncDataManagerImpl.ndviChartRequest(
    crossUuid: String,
    dateRange: DateRangeApiFormatModel,
    accessToken: String,
    seasonId: String,
): Call<BaseResponse<NDVIChartResponse>> {
    return apiRepository.api.getNdviChart(
        crossUuid,
        dateRange.startDate,
        dateRange.endDate,
        accessToken,
        seasonId
    )
}
