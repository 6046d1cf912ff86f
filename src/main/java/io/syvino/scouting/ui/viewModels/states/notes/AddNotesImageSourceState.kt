/*
 * Models the add-note image source load as either Loading or a Success bundling the image sources,
 * an optional NDVI legend, translations and the layer button state.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState

sealed interface AddNotesImageSourceState {
    data object Loading : AddNotesImageSourceState

    /**
     * legendViewState is nullable, so a Success can come without a legend.
     */
    data class Success(
        val addNotesMapState: AddNoteImageSourceMapState,
        val legendViewState: NdviLegendViewState?,
        val translate: AddNotesTranslateState,
        val layerButtonState: LayerButtonState
    ) : AddNotesImageSourceState
}
