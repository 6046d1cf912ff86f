/*
 * Hides the feature map: it first clears the view model's feature map flow, then sets the
 * visibility state to false.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState

internal class HideFeatureMapAction(
    private val fragment: AddFieldsFragment,
    private val visibilityState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.featureMapFlow.value = emptyMap()
        visibilityState.value = false
    }
}
