/*
 * Writes one input event into a caller-owned value state and clears the paired error state, so
 * editing a field dismisses its earlier validation message. The kind only sets the expected type
 * of data: kinds 1 and 2 expect a Boolean, while 0, 3 and any other kind expect a String.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.runtime.MutableState

class FieldValueUpdater(
    private val valueState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val text = data as String
                valueState.value = text
                errorState.value = null
            }
            1 -> {
                val checked = data as Boolean
                valueState.value = checked
                errorState.value = null
            }
            2 -> {
                val checked = data as Boolean
                valueState.value = checked
                errorState.value = null
            }
            3 -> {
                val text = data as String
                valueState.value = text
                errorState.value = null
            }
            else -> {
                val text = data as String
                // Longer input is ignored, but the error is still cleared
                if (text.length <= 225) {
                    valueState.value = text
                }
                errorState.value = null
            }
        }
    }

}
