/*
 * Looks up a field by uuid and writes it, with the given centroid, into the note currently being
 * edited.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.models.Centroid

internal suspend fun NotesViewModel.updateNoteFieldWithCentroid(
    fieldUuid: String,
    centroid: Centroid
) {
    val field =
        fieldDataManager.getFieldModelByUuid(fieldUuid) ?: throw IllegalStateException("field not found")

    // Does nothing when no note is being edited.
    editNoteStateFlow.value?.also {
        editNoteStateFlow.emit(
            it.copy(
                noteField = field,
                noteCentroid = centroid
            )
        )
    }
}
