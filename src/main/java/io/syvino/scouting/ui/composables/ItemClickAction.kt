/*
 * Dispatches one click through an untyped callback and argument chosen by kind: 0 passes the
 * argument as a NoteColor, 1 wraps a SuggestionItemState's uuid in a SelectedCropIntent, 2 treats
 * callback as a DeleteAccountState and runs argument only when it is not Loading, and any other
 * kind passes a DropSubItemModel's type.
 */
package io.syvino.scouting.ui.composables

import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.ui.viewModels.intent.CropIntent
import io.syvino.scouting.ui.viewModels.states.DeleteAccountState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState

class ItemClickAction(
    val kind: Int,
    val callback: Any?,
    val argument: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (callback as (NoteColor) -> Unit)
                .invoke(argument as NoteColor)
            // When the callback is null, the safe call skips the call and the argument is never
            // read.
            1 -> {
                (callback as ((CropIntent.SelectedCropIntent) -> Unit)?)
                    ?.invoke(
                        CropIntent.SelectedCropIntent(
                            (argument as SuggestionItemState).uuid
                        )
                    )
            }
            2 -> {
                if ((callback as DeleteAccountState) != DeleteAccountState.Loading) {
                    (argument as () -> Unit).invoke()
                }
            }
            else -> {
                (callback as (FieldsOption) -> Unit)
                    .invoke(
                        (argument as DropSubItemModel).type
                    )
            }
        }
    }

}
