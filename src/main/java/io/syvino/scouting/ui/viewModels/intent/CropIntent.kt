/*
 * Crop intents: two cases with no data, and a selection that carries an item uuid.
 */
package io.syvino.scouting.ui.viewModels.intent

sealed interface CropIntent {
    data object ExistCropIntent : CropIntent
    data object OtherCropIntent : CropIntent

    @JvmInline
    value class SelectedCropIntent(val itemUuid: String) : CropIntent
}
