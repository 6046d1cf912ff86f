package io.syvino.scouting.ui.composables

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// mode selects which callback this instance serves: bottom sheet hide, debounced click or date confirm
class ComposeClickHandler(
    private val target: Any?,
    private val state: Any?,
    private val callback: () -> Unit,
    private val mode: Int
) : () -> Unit {

    /**
     * This constructor always selects mode 1, the debounced click; the scope becomes target and
     * the flag becomes state.
     */
    constructor(onClick: () -> Unit, coroutineScope: CoroutineScope, state: MutableState<Boolean>) :
            this(coroutineScope, state, onClick, 1)

    override fun invoke() {
        when (mode) {
            0 -> {
                val sheetState = state as CustomBottomSheetState
                (target as CoroutineScope).launch {
                    sheetState.animatedOffset.animateTo(sheetState.height)
                    callback()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = state as MutableState<Boolean>
                // The flag is a gate. It is cleared before the callback runs, so repeat taps are
                // ignored until it is set again 500 ms later.
                if (state.value) {
                    state.value = false
                    callback()
                    (target as CoroutineScope).launch {
                        delay(500)
                        state.value = true
                    }
                }
            }
            else -> {
                val datePickerState = target as DatePickerState
                val result = state as (Long) -> Unit

                // With no selected date nothing is reported and callback is not run, so confirming
                // does nothing.
                datePickerState.selectedDateMillis?.let {
                    result(it)
                    callback()
                }
            }
        }
    }
}
