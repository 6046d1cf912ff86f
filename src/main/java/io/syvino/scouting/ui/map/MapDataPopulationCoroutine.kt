/*
 * Ties the map fragment's view to three view-model streams while its view lifecycle is at least
 * STARTED. One collector copies the filter choice into the header texts and the layer state. The
 * other two turn note events into navigation to the add-notes screen, either to edit an existing
 * note or to create one at a tapped field's point.
 */
package io.syvino.scouting.ui.map

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import kotlinx.coroutines.launch

internal class MapDataPopulationCoroutine(
    private val fragment: MapFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle cancels the three collectors when the view stops and starts them again
        // on restart, and it returns only when the lifecycle is destroyed, so the caller stays
        // suspended here.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.mapsViewModel.allFilterState.collect { filterData ->
                    if (filterData != null) {
                        fragment.binding.seasonTextView.text = filterData.seasonName
                        fragment.binding.groupTextView.text = filterData.groupName
                        val indexLayer = filterData.indexEnumImage
                        // The index and the name are written separately into view-model state from
                        // the same filter value.
                        fragment.mapsViewModel.selectedLayerIndex.intValue = indexLayer
                        fragment.mapsViewModel.layerName.value = filterData.indexEnumName
                    }

                }
            }
            // Edit requests navigate by raw action id, filling only the edit slot and marking the
            // launch as coming from the map.
            launch {
                (fragment.notesViewModelDelegate.value).viewEventsFlow.collect { source ->
                    fragment.findNavController().navigate(
                        R.id.action_navigation_map_to_addNotesFragment, bundleOf(
                            "add_note_state" to null,
                            "edit_note_state" to EditNoteArgumentState(source),
                            "map_note_state" to null,
                            "source_launch_state" to "FROM_MAP"
                        )
                    )
                }

            }
            launch {
                fragment.fieldsViewModel.addNoteEventsFlow.collect { source ->
                    val latLng = source.point

                    val lng = latLng.lng
                    val lat = latLng.lat
                    // The zoom is a fixed 14.0 whatever the current camera, and it is paired with
                    // the tapped point's coordinates.
                    val zoomValue = 14.0

                    val mapNotesArgumentState = MapNotesArgumentState(
                        lng = lng,
                        lat = lat,
                        zoom = zoomValue
                    )

                    // This uses the generated direction and passes null for the edit state, unlike
                    // the map edit flow above, together with the field's cross-reference uuid.
                    fragment.findNavController().navigate(
                        MapFragmentDirections.actionNavigationMapToAddNotesFragment(
                            AddNoteArgumentState(
                                lng = latLng.lng,
                                lat = latLng.lat,
                                fieldCrossUuid = source.crossRefUuid
                            ),
                            null,
                            mapNotesArgumentState,
                            sourceLaunchState = "FROM_FIELD"
                        )
                    )
                }
            }
        }
    }
}
