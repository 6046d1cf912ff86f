package io.syvino.scouting.ui.bottom_sheets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchInScopeAction(
    val scope: CoroutineScope,
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    /**
     * Returns at once; the action runs later in the coroutine, so its failures go to the scope,
     * not to the caller.
     */
    override fun invoke() {
        // kind 0 belongs to the create-field sheet, any other kind to the create-issue sheet
        when (kind) {
            0 -> scope.launch {
                runCreateFieldAction(action)
            }
            else -> scope.launch {
                runCreateIssueAction(action)
            }
        }
    }
}
