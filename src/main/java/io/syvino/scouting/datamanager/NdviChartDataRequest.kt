/*
 * Fetches NDVI chart data for one field, crop and season over a date range through the manager,
 * then returns the payload or logs the error and throws an Exception.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.models.NDVIChartResponse
import io.syvino.scouting.utils.CrashlyticsLogger

internal class NdviChartDataRequest(
    private val manager: SyncDataManagerImpl,
    private val dateRange: DateRangeApiFormatModel,
    private val fieldId: String,
    private val cropId: String,
    private val seasonId: String,
) {
    suspend operator fun invoke(): NDVIChartResponse {
        val response = manager.retrofitHandler.execute {
            manager.ndviChartRequest(fieldId, dateRange, cropId, seasonId)
        }
            .throwOnError()

        // Null data is checked first so the second branch can read errorCode and errorDetails from
        // it; both branches log response.error before throwing.
        return if (response.data == null) {
            CrashlyticsLogger.log("NdviChartData data response error ${response.error}")
            throw Exception("Chart data is null")
        } else if (response.isSuccess == false) {
            CrashlyticsLogger.log("NdviChartData data response error ${response.error}")
            throw Exception("Error: ${response.data?.errorCode} ${response.data?.errorDetails}")
        } else {
            response.data!!
        }
    }
}
