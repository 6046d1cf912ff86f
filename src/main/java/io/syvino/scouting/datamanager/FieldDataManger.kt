package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.relations.FieldsWithBbox
import io.syvino.scouting.datamanager.models.CropSuggestionRequestModel
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.models.Centroid
import kotlinx.coroutines.flow.Flow

interface FieldDataManger {
    fun getAllCommonCrops(): Flow<List<CommonCropEntity>>
    suspend fun syncCommonCrops(): ApiResult<List<CommonCropEntity>>
    suspend fun syncField(fieldUuid: String): ApiResult<FieldWithData>
    suspend fun syncAllFields(): ApiResult<Unit>
    /**
     * The list itself may be null, unlike in getFieldsByFarm.
     */
    fun observeFields(): Flow<List<FieldEntity>?>
    fun observeFieldData(): Flow<Any?>
    /**
     * Accepts a null uuid.
     */
    fun observeField(fieldUuid: String?): Flow<FieldEntity?>
    fun observeFieldCrops(fieldUuid: String): Flow<List<FieldCropEntity>?>
    fun observeFieldBoundary(fieldUuid: String?): Flow<FieldBoundaryEntity?>
    fun getFieldsByFarm(farmUuid: String): Flow<List<FieldEntity>>
    suspend fun getFieldCentroidByUuid(fieldUuid: String): FieldCentroid?
    suspend fun findFieldByCentroid(centroid: Centroid): ApiResult<FieldEntity>
    suspend fun fetchFieldFromApi(fieldUuid: String): ApiResult<FieldWithData>
    suspend fun addCropsToField(
        fieldUuid: String,
        crops: List<CommonCropEntity>
    ): ApiResult<FieldDataEntity>
    /**
     * Takes both the edited and the original crop lists, so callers must keep the list as it was
     * before editing.
     */
    suspend fun updateFieldCrops(
        fieldUuid: String,
        updatedCrops: List<CommonCropEntity>,
        initialCrops: List<CommonCropEntity>
    ): ApiResult<Unit>
    /**
     * A successful result may still hold null metadata.
     */
    suspend fun updateFieldNote(fieldUuid: String, note: String): ApiResult<FieldMetaDataEntity?>
    suspend fun deleteField(fieldUuid: String): ApiResult<Unit>
    suspend fun markFieldDeleted(fieldUuid: String): ApiResult<Unit>
    /**
     * The result is typed Any?, so callers must check and cast it themselves.
     */
    suspend fun loadFieldData(fieldUuid: String): Any?
    suspend fun refreshFieldData(fieldUuid: String): Any?
    suspend fun deleteFields(fieldUuids: List<String>): ApiResult<Unit>
    fun getFieldDataByCrossRefUuidFlow(crossRefUuid: String): Flow<FieldDataEntity?>
    suspend fun fetchFieldStatistics(
        fieldId: String,
        statisticType: String,
        dateRange: DateRangeApiFormatModel,
        unit: String
    ): ApiResult<FieldStatisticsModel>
    /**
     * Not a suspend function and returns no Flow, so the result is computed on the calling thread.
     */
    fun getFieldWithBbox(fieldUuid: String, bBox: String): FieldsWithBbox?

    suspend fun requestCropSuggestion(request: CropSuggestionRequestModel): ApiResult<CommonCropEntity?>

    fun getMetaDataFlow(fieldUuid: String): Flow<FieldMetaDataEntity?>
    suspend fun archiveField(fieldUuid: String): ApiResult<FieldWithData>
    suspend fun renameField(fieldUuid: String, name: String): ApiResult<FieldEntity>
    suspend fun updateFieldMetaData(fieldUuid: String, metaData: String): ApiResult<FieldMetaDataEntity?>
}
