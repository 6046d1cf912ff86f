/*
 * Once the map exists, moves the viewport to an overview framed clear of the bottom sheet, then
 * shows the sheet after a pause.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.State
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.viewport
import io.syvino.scouting.ui.composables.CustomBottomSheetState
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState
import kotlinx.coroutines.delay

class OverviewTransitionOnMapCreated(
    private val success: AddNotesScreenState.Success,
    private val bottomSheetPadding: State<Float>,
    private val sheetState: CustomBottomSheetState
) {
    suspend operator fun invoke(it: MapView) {
        val transition = it.viewport.makeDefaultViewportTransition(
            success.addNotesMapState.defaultTransitionOptions
        )

        // The bottom inset is the sheet padding read once here, so later padding changes don't
        // reach this overview state.
        val state = it.viewport.makeOverviewViewportState(success.addNotesMapState.overviewViewportStateOptions
            .toBuilder()
            .padding(EdgeInsets(0.0, 0.0, bottomSheetPadding.value.toDouble(), 0.0))
            .build())

        it.viewport.transitionTo(state, transition)

        // The sheet waits 2000 ms after transitionTo returns before show() is called.
        delay(2000)
        sheetState.show()
    }
}
