/*
 * Groups the planting-date and harvest-date labels shown for a crop.
 */
package io.syvino.scouting.ui.viewModels.translations

data class CropInfoTranslations(
    val plantingDate: String,
    val harvestDate: String
)
