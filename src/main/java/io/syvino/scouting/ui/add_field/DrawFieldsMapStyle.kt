/*
 * Applies the map style held in a successful screen state to the Mapbox Compose map, recomposing
 * when that style value changes.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable

import com.mapbox.maps.extension.compose.style.GenericStyle

import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState

class DrawFieldsMapStyle(private val success: DrawFieldsScreenState.Success) {

    @Composable
    operator fun invoke() {
        GenericStyle(
            success.fieldMapState.mapStyle
        )
    }
}
