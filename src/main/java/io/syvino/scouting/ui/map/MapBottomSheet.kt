// Stand-in: the map's compose bottom-sheet slot; its content is not in the tree, so it draws nothing.
package io.syvino.scouting.ui.map

import androidx.compose.runtime.Composable
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.MapsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel

@Composable
fun MapBottomSheet(
    mapsViewModel: MapsViewModel,
    notesViewModel: NotesViewModel,
    fieldsViewModel: FieldsViewModel,
) {
}
