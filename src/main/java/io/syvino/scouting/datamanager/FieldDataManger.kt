/*
 * Declares the field and crop data interface. Every method returning a Flow is a plain function
 * that hands back a stream to be collected, while the suspend methods give one-shot answers. The
 * local edit and delete calls, the crop suggestion and recent-crop update, and
 * fetchFieldMetaSource report their outcome through Result instead of a bare value.
 * getFieldWithBbox stands apart as the one non-suspending call that returns a value directly, and
 * that value may be null.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.data.database.relations.CropData
import io.syvino.scouting.data.database.relations.FieldData
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox
import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import io.syvino.scouting.data.database.relations.FieldsWithLabel
import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop
import io.syvino.scouting.data.database.relations.NdviMinMaxSTDData
import io.syvino.scouting.data.database.relations.SelectFieldData
import io.syvino.scouting.datamanager.models.CropSuggestionRequestModel
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import kotlinx.coroutines.flow.Flow


interface FieldDataManger {
    fun getAllCommonCrops(): Flow<List<CommonCropEntity>>
    suspend fun getFieldTotalArea(): Float
    suspend fun getCropDataByCrossRefUuid(crossRefUuid: String): List<CropData>
    suspend fun getRowCount(): Int
    fun observeFields(): Flow<List<FieldWithCropData>>
    fun observeFieldsWithBbox(): Flow<List<FieldWithAllDataBbox>>
    fun getFieldsWithBboxBySeasonFlow(seasonUUID: String): Flow<List<FieldWithAllDataBbox>>
    fun getMetaSourceFlow(fieldUUID: String): Flow<List<MetaSourceEntity>>
    fun getCropDataByCrossRefUuidFlow(crossRefUuid: String): Flow<List<CropData>>
    /**
     * The flow may emit null instead of a list, so collectors must handle a missing value as well
     * as an empty one.
     */
    fun getRecentCropsNamesByCrossRefFlow(crossRefUuid: String): Flow<List<String>?>
    suspend fun getFieldCentroidByUuid(fieldUUID: String): Centroid
    /**
     * Accepts a null centroid, whereas getFieldCentroidByUuid always returns a non-null one.
     */
    suspend fun requestCropsSuggestionsByFieldLocation(centroid: Centroid?): Result<List<CommonCropEntity>>
    suspend fun getCommonCropByUuid(cropUuid: String): CommonCropEntity
    suspend fun getFieldsWithLabel(seasonUuid: String, folderUuids: List<String>): List<FieldsWithLabel>
    /**
     * Takes the edited crop list together with the previous one for the same field.
     */
    suspend fun saveCropEditLocal(fieldUUID: String, crops: List<CropEditItemState>, prevCrops: List<CropEditItemState>): Result<Unit>
    /**
     * Unlike the other local writes, it carries an Int inside the Result rather than Unit.
     */
    suspend fun saveEditFieldNameLocal(fieldUUID: String, newName: String): Result<Int>
    suspend fun getFieldsWithLabelAndCrop(seasonUuid: String): List<FieldsWithLabelAndCrop>
    suspend fun deleteFieldLocal(fieldUuid: String): Result<Unit>
    suspend fun getMinMaxSeasonNdviStd(seasonUuid: String): NdviMinMaxSTDData
    suspend fun getFieldModelByUuid(fieldUUID: String): FieldModel
    suspend fun getCommonCropsByNames(names: List<String>): List<CommonCropEntity>
    /**
     * The nullable element type means collectors must handle an emitted null.
     */
    fun getFieldDataByCrossRefUuidFlow(crossRefUuid: String): Flow<FieldData?>
    suspend fun fetchFieldMetaSource(
        fieldUuid: String,
        crossRefUuid: String,
        dateRangeApiFormatModel: DateRangeApiFormatModel,
        userId: String,
    ): Result<String>
    /**
     * Neither suspends nor returns a Flow, so it completes on the caller's thread and may hand
     * back null.
     */
    fun getFieldWithBbox(fieldUuid: String, seasonUUID: String): FieldsWithBbox?
    suspend fun updateRecentCropsByFieldLocation(cropSuggestionRequestModel: CropSuggestionRequestModel): Result<Unit>
    fun getMetaDataFlow(fieldUuid: String): Flow<List<NdviMetaEntity>>
    suspend fun getAllNestedGroupUuids(groupUuid: String): List<String>
    suspend fun getFieldWithCurrentSeasonCount(seasonUuid: String, groupUuid: String): Int
    /**
     * Despite the name, it suspends and returns one List rather than a Flow.
     */
    suspend fun getSelectFieldsFlow(groupUuid: String, seasonUuid: String): List<SelectFieldData>
}
