/*
 * Turns stored crop rows into the models and UI item states that the crop pickers and crop editor
 * show, and turns an edited crop back into a CropEntity ready to be stored. Each mapping localizes
 * the crop through LocalizationManager with the key "crop." plus the stored cropName. Any stored
 * color hex is parsed with Android's Color.parseColor and then wrapped as a Compose color.
 * toCropEditItemState builds an edit state around toCropModel, and mapEditedCropToNewEntity turns
 * that state back into an entity, using DataTimeManager for the timestamp and the date strings.
 */
package io.syvino.scouting.managers

import android.graphics.Color
import android.util.Log
import androidx.compose.ui.graphics.Color as ComposeColor
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.datamanager.models.CropModel
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropItemState
import io.syvino.scouting.utils.CrashlyticsLogger
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state of its own, so every result depends only on the inputs, the current time and the
 * two injected managers.
 */
@Singleton
class CropMapManager @Inject constructor(private val localizationManager: LocalizationManager, private val dataTimeManager: DataTimeManager) {

    fun toCropModel(cropEntity: CommonCropEntity): CropModel = with(cropEntity) {
        // For a stored cropName of "wheat" the key is "crop.wheat". The unlocalized name is kept
        // separately as cropOriginName, which mapEditedCropToNewEntity writes back unchanged.
        val localizedName = localizationManager.translate("crop.$cropName")

        // A null color leaves both cropColor and cropColorHex null. A string that parseColor
        // cannot read throws IllegalArgumentException and stops the whole mapping.
        val colorInt = color?.let { Color.parseColor(it) }
        val getColor = colorInt?.let { ComposeColor(it) }

        CropModel(
            cropUuid = uuid,
            cropOriginName = cropName,
            cropName = localizedName,
            cropColor = getColor,
            cropColorHex = color
        )
    }

    fun toCommonCropItemStates(
        selectedUuid: String?,
        commonCrops: List<CommonCropEntity>
    ): List<SelectCropItemState.CommonCropItemState> =
        commonCrops.map { cropEntity ->
            val localizedName = localizationManager.translate("crop.${cropEntity.cropName}")
            // Selection is a plain uuid comparison, so every entity whose uuid equals selectedUuid
            // is marked, and none is marked when nothing matches.
            val isSelected = cropEntity.uuid == selectedUuid

            SelectCropItemState.CommonCropItemState(
                uuid = cropEntity.uuid,
                name = localizedName,
                isSelected = isSelected
            )
        }

    fun toSuggestCropItemStates(
        selectedUuid: String?,
        suggestedCrops: List<CommonCropEntity>
    ): List<SelectCropItemState.SuggestCropItemState> =
        suggestedCrops.map { cropEntity ->
            val cropNameLocalized = localizationManager.translate("crop.${cropEntity.cropName}")
            // Colors are handled as in toCropModel: null stays null, and an unparsable hex throws
            // out of the whole map call.
            val color = cropEntity.color?.let { Color.parseColor(it) }
            val getColor = color?.let { ComposeColor(it) }
            val isSelected = cropEntity.uuid == selectedUuid

            SelectCropItemState.SuggestCropItemState(
                uuid = cropEntity.uuid,
                name = cropNameLocalized,
                color = getColor,
                isSelected = isSelected,
            )
        }

    fun toSuggestionItemStates(commonCrops: List<CommonCropEntity>): List<SuggestionItemState> =
        commonCrops.map { cropEntity ->
            val color = cropEntity.color?.let { Color.parseColor(it) }
            val getColor = color?.let { ComposeColor(it) }
            val cropNameLocalized = localizationManager.translate("crop.${cropEntity.cropName}")

            SuggestionItemState(
                uuid = cropEntity.uuid,
                name = cropNameLocalized,
                color = getColor
            )
        }

    fun mapEditedCropToNewEntity(crossRefUUid: String, editedCrop: CropEditItemState): CropEntity {
        // createdAt is the current moment as an ISO offset timestamp with six fractional digits.
        // If formatting returns null, the failure is reported to Crashlytics and logged, then an
        // Exception is thrown, so no entity is ever built without a timestamp.
        val createdAt = dataTimeManager.formatIsoDateTime(System.currentTimeMillis())
            ?: run {
                val errorMessage = "Can not create date: ${System.currentTimeMillis()}"
                CrashlyticsLogger.recordException(Exception("Request error: $errorMessage"))
                CrashlyticsLogger.setCustomKeyValue("mapEditedCropToNewEntity", "response_error_message")
                Log.d("CropMapManager", "Send error: $errorMessage}")
                throw Exception("Can not create date: ${System.currentTimeMillis()}")
            }

        // Dates are written as yyyy-MM-dd in the selected language's locale. An unset sowing or
        // harvest time stays null.
        val sowDate = editedCrop.sowingDateInMillis?.let { dataTimeManager.formatDate(it, "yyyy-MM-dd") }
        val harvDate = editedCrop.harvestDateInMillis?.let { dataTimeManager.formatDate(it, "yyyy-MM-dd") }
        val autoRotated = "auto_rotated"
        val pendingSync = "LOCAL_MODIFIED"

        // Every entity built here has oldId -1, isDeleted false, no yield, and syncStatus
        // LOCAL_MODIFIED. A missing crop color falls back to white.
        val cropItem = CropEntity(
            uuid = editedCrop.userCropUuid,
            fieldForeignUuid = crossRefUUid,
            oldId = -1,
            sowingDate = sowDate,
            harvestDate = harvDate,
            cropName = editedCrop.cropModel.cropOriginName,
            variety = editedCrop.variety,
            yieldValue = null,
            yieldValueUnits = null,
            createdAt = createdAt,
            updatedAt = createdAt,
            isDeleted = false,
            source = autoRotated,
            color = editedCrop.cropModel.cropColorHex ?: "#ffffff",
            syncStatus = pendingSync
        )
        return cropItem
    }

    /**
     * The variety and date placeholders hold localized prompt texts; the values start empty.
     * userCropId is -1, the id of a crop the server does not have yet, so its upload creates it.
     */
    fun toCropEditItemState(cropEntity: CommonCropEntity): CropEditItemState {
        // A fresh random uuid is made on each call, so mapping the same crop twice yields two
        // distinct user crops.
        val uuid = UUID.randomUUID().toString()
        return CropEditItemState(
            userCropUuid = uuid,
            userCropId = -1,
            cropModel = toCropModel(cropEntity),
            variety = null,
            varietyPlaceholder = localizationManager.translate("field.edit_crop.specify_variety_hybryd"),
            formattedSowingDate = null,
            sowingDateInMillis = null,
            sowingDatePlaceholder = localizationManager.translate("field.edit_crop.date.tap_to_set"),
            formattedHarvestDate = null,
            harvestDateInMillis = null,
            harvestDatePlaceholder = localizationManager.translate("field.edit_crop.date.tap_to_set")
        )
    }
}
