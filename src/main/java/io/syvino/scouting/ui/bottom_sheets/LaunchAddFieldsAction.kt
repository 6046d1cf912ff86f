/*
 * Starts the add-fields action as a coroutine in the given scope, passing on the focus manager,
 * callback, view model and selection reference, so invoking it returns at once.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.ui.focus.FocusManager

import io.syvino.scouting.ui.viewModels.AddFieldsViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAddFieldsAction(
    val scope: CoroutineScope,
    val focusManager: FocusManager,
    val onSelect: (List<*>) -> Unit,
    val viewModel: AddFieldsViewModel,
    val selectedRef: Ref.ObjectRef<String?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runAddFieldsAction(focusManager, onSelect, viewModel, selectedRef)
        }
    }
}
