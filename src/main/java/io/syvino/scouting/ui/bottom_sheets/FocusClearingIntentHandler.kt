/*
 * Wraps an intent handler so keyboard focus is cleared before it forwards any intent that is not a
 * text edit. Kind 0 handles issue intents, and any other kind handles crop intents.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.ui.focus.FocusManager

import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent

class FocusClearingIntentHandler(
    val focusManager: FocusManager,
    val handler: (Any?) -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // focus stays only while text is being edited
        when (kind) {
            0 -> {
                val intent = p1 as EditIssueIntent
                // Focus is cleared before forwarding, so the handler runs with focus already
                // released.
                if (intent !is EditIssueIntent.EditIssueTextIntent) focusManager.clearFocus()
                handler(intent)
            }
            else -> {
                val intent = p1 as EditCropIntent
                if (intent !is EditCropIntent.EditVarietyIntent) focusManager.clearFocus()
                handler(intent)
            }
        }
    }
}
