/*
 * Writes an incoming value into one shared state, casting it by kind: issue intents for 2 and 3,
 * issue types for 4, note intents for 5, field intents for 6, and crop intents otherwise.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState

import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState

class MutableStateSetter(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // the kind only decides which value type the state accepts
        when (kind) {
            // A value of another type makes the cast throw before the state changes.
            2, 3 -> state.value = p1 as EditIssueIntent
            4 -> state.value = p1 as IssueTypeState
            5 -> state.value = p1 as EditNoteIntent
            6 -> state.value = p1 as EditFieldIntent
            else -> state.value = p1 as EditCropIntent
        }
    }
}
