/*
 * Both functions wrap a callback so that a call runs it at once and any further calls are ignored
 * for 500 ms. A remembered flag is cleared before the callback runs and set again by a coroutine
 * in the composition's scope after the delay. The String version behaves the same way and forwards
 * its argument.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun rememberDebouncedClick(onClick: () -> Unit): () -> Unit {
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the flag survives a change of onClick and a new callback still
    // waits out a pending delay.
    val canClick = remember { mutableStateOf(true) }
    return remember(onClick, scope) {
        fun() {
            // Calls made while the flag is false are dropped, not queued.
            if (canClick.value) {
                canClick.value = false
                onClick()
                scope.launch {
                    delay(500)
                    canClick.value = true
                }
            }
        }
    }
}

@Composable
fun rememberStringDebouncedCallback(onClick: (String) -> Unit): (String) -> Unit {
    val scope = rememberCoroutineScope()
    val canClick = remember { mutableStateOf(true) }
    return remember(onClick, scope) {
        { value: String ->
            if (canClick.value) {
                canClick.value = false
                onClick(value)
                scope.launch {
                    delay(500)
                    canClick.value = true
                }
            }
        }
    }
}
