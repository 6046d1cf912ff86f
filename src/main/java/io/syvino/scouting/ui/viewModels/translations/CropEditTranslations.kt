/*
 * Groups the four display strings used when editing a crop.
 */
package io.syvino.scouting.ui.viewModels.translations

data class CropEditTranslations(
    val plantingDate: String,
    val harvestDate: String,
    val deleteTitle: String,
    val addTitle: String
)
