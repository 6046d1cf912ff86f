/*
 * Pairs the note being edited with whether the field picker is visible.
 */
package io.syvino.scouting.ui.viewModels.states.notes

class EditNoteScreenState(
    val editNoteState: EditNoteState,
    val isFieldPickerVisible: Boolean
)
