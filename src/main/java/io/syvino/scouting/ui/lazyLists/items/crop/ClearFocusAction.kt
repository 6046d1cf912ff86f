/*
 * Acts as a keyboard action lambda: when a text field fires its IME action, it clears focus
 * through the held FocusManager, whatever actionType holds.
 */
package io.syvino.scouting.ui.lazyLists.items.crop

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val actionType: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (actionType) {
            0 -> focusManager.clearFocus()
            else -> focusManager.clearFocus()
        }
    }
}
