/*
 * Composable that shows BlueSquareView from the view model's isExpanded flag and addFieldsTitle
 * text, and runs MapFragmentAction with code 0 on tap.
 */
package io.syvino.scouting.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.syvino.scouting.ui.composables.BlueSquareView

@Composable
internal fun MapFragmentOnViewCreatedBlueSquare(fragment: MapFragment) {
    // Reading .value during composition subscribes, so changes recompose.
    var showBlueSquare = remember { fragment.mapsViewModel.isExpanded }
    var addFieldHere = remember { fragment.mapsViewModel.addFieldsTitle }
    BlueSquareView(
        visible = showBlueSquare.value, text = addFieldHere.value
    ) {
        MapFragmentAction(fragment, 0)()
    }
}
