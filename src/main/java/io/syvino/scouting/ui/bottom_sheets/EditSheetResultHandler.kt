/*
 * Packs two unrelated callbacks into one class: each constructor fixes the kind and stores its
 * arguments in shared, loosely typed fields. invoke casts those fields back according to kind, so
 * each field's real type depends on the constructor used.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.notes.UriImage
import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Multi-kind result handler for edit-sheet callbacks:
 *  - kind 0: receives a new field name and saves it inside a coroutine.
 *  - kind 1: receives the camera result; on success adds the captured
 *    image from `photoState` to the note, otherwise shows the
 *    `cameraError` Toast.
 */
class EditSheetResultHandler : (Any?) -> Unit {
    val kind: Int
    val photoState: MutableState<*>
    /**
     * Holds a Context for kind 1 and a CoroutineScope for kind 0.
     */
    val context: Any
    /**
     * Holds a State of EditNoteTranslations for kind 1, and for kind 0 the String passed to
     * saveFieldName.
     */
    val state: Any
    val viewModel: ViewModel

    constructor(
        photoState: MutableState<*>,
        context: Context,
        state: State<*>,
        viewModel: NotesViewModel,
    ) {
        kind = 1
        this.photoState = photoState
        this.context = context
        this.state = state
        this.viewModel = viewModel
    }

    constructor(
        coroutineScope: CoroutineScope,
        photoState: MutableState<*>,
        state: String,
        viewModel: FieldDetailsViewModel,
    ) {
        kind = 0
        this.context = coroutineScope
        this.photoState = photoState
        this.state = state
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val currentValue = p1 as String
                (context as CoroutineScope).launch {
                    // saveFieldName runs in a coroutine launched in the stored scope, so invoke
                    // returns before the name is saved, and the save is cancelled along with that
                    // scope.
                    saveFieldName(
                        photoState,
                        currentValue, state as String, viewModel as FieldDetailsViewModel,
                    )
                }
            }
            else -> {
                val isSuccess = p1 as Boolean
                if (isSuccess) {
                    // A successful capture with a null photo state adds nothing and shows no
                    // message.
                    val uri = photoState.value as UriImage?
                    if (uri != null) (viewModel as NotesViewModel).addNoteImage(uri)
                } else {
                    // The error text is read from the translations state at the moment of failure,
                    // so its current value is used.
                    Toast.makeText(
                        context as Context,
                        ((state as State<*>).value as EditNoteTranslations).cameraError,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }
}
