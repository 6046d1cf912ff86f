/*
 * Groups the edit-crop screen's strings, nesting the per-crop edit labels as a single
 * CropEditTranslations value.
 */
package io.syvino.scouting.ui.viewModels.translations

data class EditCropScreenTranslations(
    val cancel: String,
    val save: String,
    val screenTitle: String,
    val saveProcessing: String,

    val cropListTranslations: CropEditTranslations,

    val errorPlantingDate: String,
    val otherCrop: String
)
