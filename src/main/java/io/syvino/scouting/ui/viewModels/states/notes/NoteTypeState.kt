package io.syvino.scouting.ui.viewModels.states.notes

/**
 * Class that holds static info about field crossing note type.
 */
data class NoteTypeState(
    val iconResId: Int,
    val typeDisplayName: String
)
