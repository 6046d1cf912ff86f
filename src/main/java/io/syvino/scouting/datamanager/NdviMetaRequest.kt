/*
 * Lets the retrofit handler execute the NDVI meta call. It passes the token, the cross UUID, the
 * field UUID and the range's start and end dates, in that positional order.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.api.SyviNoApi

/**
 * Request wrapper for NDVI meta API call.
 */
internal class NdviMetaRequest(
    private val owner: SyncDataManagerImpl,
    private val accessToken: String,
    private val rangeModel: DateRangeApiFormatModel,
    private val fieldUuid: String,
    private val crossUuid: String
) {
    suspend operator fun invoke(api: SyviNoApi) = owner.apiRepository.api.getNdviMeta(
        accessToken,
        crossUuid,
        fieldUuid,
        rangeModel.startDate,
        rangeModel.endDate
    )
}
