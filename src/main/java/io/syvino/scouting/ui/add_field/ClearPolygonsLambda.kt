/*
 * Clears every feature by setting the view model's feature map to empty, then closes the dialog.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState

class ClearPolygonsLambda(
    private val fragment: DrawFieldsFragment,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        fragment.addFieldsViewModel.featureMapFlow.value = emptyMap()
        showDialog.value = false
    }
}
