package io.syvino.scouting.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.syvino.scouting.ui.composables.blueSquareView

@Composable
internal fun MapFragmentOnViewCreatedBlueSquare(fragment: MapFragment) {
    // Only the holders are remembered, and their values are read fresh below on each
    // recomposition.
    var showBlueSquare = remember { fragment.viewModel.isExpanded }
    var addFieldHere = remember { fragment.viewModel.addFieldsTitle }
    blueSquareView(
        showBlueSquare = showBlueSquare.value, addFieldHere = addFieldHere.value
    ) {
        fragment.viewModel.addField()
    }
}
