/*
 * Intents for editing crop entries. Each one except AddCropIntent carries a uuid string naming its
 * target, and the single-uuid cases are inline value classes.
 */
package io.syvino.scouting.ui.viewModels.intent

import io.syvino.scouting.datamanager.models.CropModel

sealed interface EditCropIntent {
    data object AddCropIntent : EditCropIntent

    @JvmInline
    value class AddSelectedCropIntent(val selectedCropUuid: String) : EditCropIntent

    @JvmInline
    value class DeleteCropIntent(val itemUuid: String) : EditCropIntent

    data class EditCropModelIntent(
        val itemUuid: String,
        val currentCrop: CropModel,
        ) : EditCropIntent
    /**
     * currentDateInMillis is nullable, so a crop date may be unset, and dateType says which date
     * is edited.
     */
    data class EditCropDateIntent(
        val itemUuid: String,
        val dateType: CropDateType,
        val currentDateInMillis: Long?,
        ) : EditCropIntent

    data class EditVarietyIntent(
        val itemUuid: String,
        val updatedText: String,
    ) : EditCropIntent
}
