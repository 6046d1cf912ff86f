/*
 * Composable that draws the layer button from the view model's layerName and selectedLayerIndex,
 * and runs MapFragmentAction with code 3 when pressed.
 */
package io.syvino.scouting.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.syvino.scouting.ui.composables.LayerIndexButton
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState

@Composable
internal fun MapFragmentOnViewCreatedLayerButton(fragment: MapFragment) {
    // Button showing the selected layer name and index
    val layerName = remember { fragment.mapsViewModel.layerName }
    val selectedLayerIndex = remember { fragment.mapsViewModel.selectedLayerIndex }

    // Rebuilt on each recomposition; reading value and intValue here makes either state change
    // redraw the button.
    val layerButtonState = LayerButtonState(
        buttonText = layerName.value, indexIcon = selectedLayerIndex.intValue
    )
    LayerIndexButton(
        layerButtonState = layerButtonState
    ) {
        MapFragmentAction(fragment, 3)()
    }
}
