/*
 * Applies the style held by the field map state to the enclosing map composition.
 */
package io.syvino.scouting.ui.field_view

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.style.MapStyle
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState

@Composable
internal fun FieldViewScreenWithDataMapStyle(mapState: FieldMapState) {
    MapStyle(mapState.mapStyle)
}
