/*
 * Carries the season, folder, layer, label and NDVI choice as plain strings.
 */
package io.syvino.scouting.ui.viewModels.states.map

data class RasterSelectionParams(
    val seasonUUID: String,
    val folderUUID: String,
    val selectedLayer: String,
    val selectedLabelName:String,
    val selectedNDVI: String
)
