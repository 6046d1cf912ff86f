/*
 * Applies the map style from the add-notes success state as the map's style when invoked inside a
 * composable.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.style.GenericStyle
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState

class AddNotesMapStyle(
    private val successState: AddNotesScreenState.Success
){

    @Composable
    operator fun invoke(){
        GenericStyle(style = successState.addNotesMapState.mapStyle)
    }
}
