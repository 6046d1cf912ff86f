package io.syvino.scouting.ui.fields

import androidx.compose.runtime.MutableState

import io.syvino.scouting.ui.composables.FieldsOption

// Resets the state to false whatever value is passed in
class SelectionCallback0(val cancelCallback: MutableState<Boolean>) : (Boolean) -> Unit {
    /**
     * Writing to the MutableState recomposes everything that reads cancelCallback.
     */
    override fun invoke(p1: Boolean) {  cancelCallback.value = false }
}

// Forwards the chosen option to the wrapped callback
class SelectionCallback1(
    private val onSelect: (FieldsOption) -> Unit
) : (FieldsOption) -> Unit {
    override fun invoke(selectedOption: FieldsOption) {
        onSelect(selectedOption)
    }
}
