/*
 * Models the add-notes screen as Loading, an Error with an integer code, or a Success holding the
 * map state, the existing note points, an optional edit point and the default note color.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.Point
import io.syvino.scouting.data.database.entity.NoteMapPoint

sealed interface AddNotesScreenState {
    data object Loading : AddNotesScreenState
    data class Error(val errorCode: Int) : AddNotesScreenState

    data class Success(
        val addNotesMapState: AddNotesMapState,
        val existNotesList: List<NoteMapPoint>,
        val editNotePoint: Point?,
        val defaultNoteColor: Color,
    ): AddNotesScreenState
}
