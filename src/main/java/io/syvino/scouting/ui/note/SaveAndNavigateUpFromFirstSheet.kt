/*
 * Zooms to the note's centroid only when shouldSaveNote is true, waiting for that suspend call to
 * finish, then navigates up in either case.
 */
package io.syvino.scouting.ui.note

import androidx.navigation.fragment.findNavController
import io.syvino.scouting.network.models.Centroid

suspend fun saveAndNavigateUpFromFirstSheet(shouldSaveNote: Boolean, editNotesFragment: EditNotesFragment, noteId: String, centroid: Centroid?){
    if (shouldSaveNote) editNotesFragment.zoomToCentroid(noteId, centroid)
    editNotesFragment.findNavController().navigateUp()
}
