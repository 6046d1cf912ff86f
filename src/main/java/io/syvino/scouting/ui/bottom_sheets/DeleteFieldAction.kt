/*
 * Wraps a field deletion as a callable action: each invoke starts a coroutine in the given scope
 * that runs deleteFieldEffect with the captured state, sheet, intent and UI state.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteFieldAction(
    private val scope: CoroutineScope,
    private val state: MutableState<FieldViewState<FieldWithScoutingOptions>>,
    private val sheet: FieldViewBottomSheet,
    private val intent: EditFieldIntent.DeleteFieldIntent,
    private val uiState: State<EditFieldUiState>
) {
    operator fun invoke() {
        // launch returns at once, so the deletion runs asynchronously and stops if the scope is
        // cancelled first.
        scope.launch {
            deleteFieldEffect(
                state = state,
                sheet = sheet,
                intent = intent,
                uiState = uiState
            )
        }
    }
}
