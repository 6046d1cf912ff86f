/*
 * Copies data from a note map state into a map component state: mode 0 fills an image source with
 * the state's coordinates and URL, and any other mode applies the state's camera options to a
 * viewport.
 */
package io.syvino.scouting.ui.note

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState
import io.syvino.scouting.ui.viewModels.states.field_details.NoteMapState

class NoteMapStateUpdater(
    private val state: NoteMapState,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val imageViewState = p1 as ImageSourceState
                state.let { state ->
                    imageViewState.coordinates =
                        state.imageSourceModel.imageSourceCoordinates!!
                    imageViewState.url = state.imageSourceModel.imageUrl
                }
            }

            else -> {
                val viewportState = p1 as MapViewportState
                state.let { currentState ->
                    viewportState.setCameraOptions(currentState.cameraOption)
                }
            }
        }
    }
}
