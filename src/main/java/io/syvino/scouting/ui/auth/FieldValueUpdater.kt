package io.syvino.scouting.ui.auth

import androidx.compose.runtime.MutableState

/**
 * One callback type serves several form fields; kind fixes the expected value type (0, 3 and other
 * kinds take String, 1 and 2 take Boolean), and any other type throws ClassCastException.
 */
class FieldValueUpdater(
    private val valueState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // Every branch clears the field's error, so any edit dismisses the message shown for it.
        when (kind) {
            0 -> {
                val term = data as String
                valueState.value = term
                errorState.value = null
            }
            1 -> {
                val quality = data as Boolean
                valueState.value = quality
                errorState.value = null
            }
            2 -> {
                val terms = data as Boolean
                valueState.value = terms
                errorState.value = null
            }
            3 -> {
                val foobar = data as String
                valueState.value = foobar
                errorState.value = null
            }
            else -> {
                val db = data as String
                // Longer input is ignored, but the error is still cleared
                if (db.length <= 225) {
                    valueState.value = db
                }
                errorState.value = null
            }
        }
    }

}
