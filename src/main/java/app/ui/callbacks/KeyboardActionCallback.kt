/*
 * Drives the software keyboard from Compose events: kind 0 reacts to focus changes by showing it,
 * and every other kind handles a keyboard action by hiding it. A null controller turns every
 * branch into a no-op.
 */
package app.ui.callbacks

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardActionCallback(
    private val controller: SoftwareKeyboardController?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as FocusState
                // Only gaining focus acts; losing focus leaves the keyboard as it is.
                if (state.isFocused && controller != null) {
                    controller.show()
                }
            }
            1 -> {
                p1 as KeyboardActionScope
                controller?.hide()
            }
            2 -> {
                p1 as KeyboardActionScope
                controller?.hide()
            }
            else -> {
                p1 as KeyboardActionScope
                controller?.hide()
            }
        }
    }
}
