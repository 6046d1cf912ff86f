/*
 * Fetches NDVI meta for one field and date range, turns each item into an entity and stores the
 * batch through the owner's repository. The request goes through NdviMetaRequest and the retrofit
 * handler. A null body, or a batch with no convertible items, throws instead of saving anything.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.exceptions.MetaInvalidException
import io.syvino.scouting.utils.CrashlyticsLogger

/**
 * Fetches NDVI meta and persists valid entities.
 */
internal class NdviMetaSaver(
    private val owner: SyncDataManagerImpl,
    private val rangeModel: DateRangeApiFormatModel,
    private val accessToken: String,
    private val fieldUuid: String,
    private val crossUuid: String
) {
    suspend operator fun invoke() {
        val response = owner.retrofitHandler.execute(
            NdviMetaRequest(
                owner = owner,
                accessToken = accessToken,
                rangeModel = rangeModel,
                fieldUuid = fieldUuid,
                crossUuid = crossUuid
            )::invoke
        ).throwOnError()

        val body = response.data
        if (body == null) {
            CrashlyticsLogger.log("NdviMeta data response error ${response.error}")
            throw Exception("Invalid response from backend. Ndvi meta is null in method fetchNdviMeta")
        }

        // Items whose toEntity returns null are dropped, so a response of three items with one
        // unconvertible item stores two.
        val ndviMetaList = body.mapNotNull { it.toEntity(fieldUuid) }
        if (ndviMetaList.isNotEmpty()) {
            owner.ndviMetaRepository.insertNdviMeta(ndviMetaList)
        } else {
            // The exception carries the requested start and end dates of the range that produced
            // no entities.
            throw MetaInvalidException(
                "No valid meta data from backend",
                rangeModel.startDate,
                rangeModel.endDate
            )
        }
    }
}
