/*
 * Launches one of three sheet actions in a coroutine and reads its two untyped arguments by kind.
 * Kinds 0 and 1 take a focus manager and a completion callback, and other kinds take a state and a
 * notes view model.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import io.syvino.scouting.ui.viewModels.NotesViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchWithArgsAction(
    val scope: CoroutineScope,
    val one: Any?,
    val two: Any?,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // kind 0: create-field sheet, kind 1: create-issue sheet, any other: edit-note sheet
        when (kind) {
            0 -> {
                // The casts happen before launching, so a wrong argument type throws in the caller
                // rather than inside the coroutine.
                val focusManager = one as FocusManager
                val onDone = two as () -> Unit
                scope.launch {
                    runCreateFieldFocusAction(focusManager, onDone)
                }
            }
            1 -> {
                val focusManager = one as FocusManager
                val onDone = two as () -> Unit
                scope.launch {
                    runCreateIssueFocusAction(focusManager, onDone)
                }
            }
            else -> {
                // The star projection leaves the state's value type open, and its contents are not
                // cast here.
                val state = one as MutableState<*>
                val viewModel = two as NotesViewModel
                scope.launch {
                    runEditNoteAction(state, viewModel)
                }
            }
        }
    }
}
