package io.syvino.scouting.ui.note

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Accepts text of up to 1024 characters, or any edit that shortens it, and scrolls after the change.
class NoteTextChangeHandler(
    private val textState: MutableState<String>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
) : (String) -> Unit {
    override fun invoke(newTextValue: String) {
        // Shortening is always allowed. From 1030 chars, deleting one gives 1029 and is accepted,
        // while growing 1024 to 1025 is dropped.
        val isDeleting = newTextValue.length < textState.value.length
        if (newTextValue.length <= 1024 || isDeleting) {
            textState.value = newTextValue
            // This runs only for accepted edits and keeps the end of the text in view.
            scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
        }
    }
}
