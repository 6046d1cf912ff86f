/*
 * Turns a dialog choice into an edit-field intent: branch 0 sends a rename request with the
 * field's name and uuid, and any other branch sends a delete request for its cross uuid.
 */
package io.syvino.scouting.ui.field_view

import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState

private class FieldDeleteOrEditAction(
    private val success: FieldDetailsScreenState.Success,
    private val onIntent: (EditFieldIntent) -> Unit,
    private val dialogVisible: MutableState<Boolean>,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        // Both branches hide the dialog only after the intent is passed on, so branch 1 and branch
        // -1 both delete.
        when (branch) {
            0 -> {
                onIntent(EditFieldIntent.EditFieldName(success.fieldName, success.fieldUuid))
                dialogVisible.value = false
            }

            else -> {
                onIntent(EditFieldIntent.DeleteFieldIntent(success.fieldCrossUuid))
                dialogVisible.value = false
            }
        }
    }
}
