/*
 * Declares suspending operations for adding fields: fetching predicted fields for a bounding box,
 * and reading a season's fields with label and crop.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop
import io.syvino.scouting.network.models.CreateFieldsBody
import io.syvino.scouting.network.models.PredictedFieldsResponse

interface AddFieldsDataManger {

    suspend fun fetchFieldsPredict(bbox: String): PredictedFieldsResponse

    suspend fun getFieldsWithLabelAndCrop(seasonUuid: String): List<FieldsWithLabelAndCrop>

    /**
     * Success or failure comes back in the returned Result.
     */
    suspend fun createFieldLocal(body: CreateFieldsBody): Result<Unit>

}
