/*
 * Two-value mode held in EditNoteState, either editing or creating a note.
 */
package io.syvino.scouting.ui.viewModels.states.notes

enum class EditNoteMode {EDIT_NOTE, CREATE_NOTE}
