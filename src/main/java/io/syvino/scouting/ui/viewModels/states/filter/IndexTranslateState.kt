/*
 * Layer choices with the selected layer, plus translated title and label text for display.
 */
package io.syvino.scouting.ui.viewModels.states.filter

data class IndexTranslateState(
    val layerList: List<IndexViewState>,
    val selectedLayer: String,
    val titleTextTranslate: String,
    val labelTextTranslate: String
)
