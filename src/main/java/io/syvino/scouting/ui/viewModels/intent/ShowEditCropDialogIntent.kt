/*
 * Opens the crop dialog either for one crop named by itemUuid or for the existing crops.
 */
package io.syvino.scouting.ui.viewModels.intent

sealed interface ShowEditCropDialogIntent {
    @JvmInline
    value class ShowWithSelectedCropIntent(val itemUuid: String): ShowEditCropDialogIntent
    data object ShowWithExistingCropsIntent: ShowEditCropDialogIntent
}
