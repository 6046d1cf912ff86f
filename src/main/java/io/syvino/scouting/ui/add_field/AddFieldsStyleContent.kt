/*
 * Supplies the map style for the add-fields screen. It reads the style from the success state's
 * field map state and passes it to GenericStyle, along with a remembered StyleState that an
 * AddFieldsStyleStateConfigurer is applied to.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.style.GenericStyle
import com.mapbox.maps.extension.compose.style.StyleState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState

internal class AddFieldsStyleContent(
    private val zoomState: MutableDoubleState,
    private val dialogVisibleState: MutableState<Boolean>,
    private val fragment: AddFieldsFragment,
    private val successState: AddFieldsScreenState.Success,
) {
    @Composable
    operator fun invoke() {
        val mapStyle = successState.fieldMapState.mapStyle
        // The configurer is rebuilt from the current constructor values each time invoke runs, so
        // it always sees the latest zoom, dialog flag and success state.
        val styleConfigurer = AddFieldsStyleStateConfigurer(zoomState, dialogVisibleState, fragment, successState)
        GenericStyle(
            style = mapStyle,
            // The style state is created once; the configurer runs on every composition
            styleState = remember { StyleState() }.apply(styleConfigurer),
        )
    }
}
