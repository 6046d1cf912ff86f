/*
 * Works as a (StyleState) -> Unit callback that AddFieldsStyleContent applies to its remembered
 * StyleState; invoke returns Unit and leaves the style state as it is.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.mapbox.maps.extension.compose.style.StyleState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState

internal class AddFieldsStyleStateConfigurer(
    private val zoomState: MutableDoubleState,
    private val dialogVisibleState: MutableState<Boolean>,
    private val fragment: AddFieldsFragment,
    private val successState: AddFieldsScreenState.Success,
) : (StyleState) -> Unit {
    override fun invoke(styleState: StyleState) = Unit
}
