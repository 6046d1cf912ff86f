/*
 * Handles clicks on map-screen action buttons, where kind picks the action: 0 opens the add-note
 * screen at the current camera, 1 opens the add-field screen, 2 shows the group bottom sheet, and
 * any other value asks for location permission.
 */
package io.syvino.scouting.ui.map

import android.view.View
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.bottom_sheets.GroupBottomSheet
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState

public class ActionClickListener(
  private val fragment: MapFragment,
  private val kind: Int
) : View.OnClickListener {
  public override fun onClick(view: View?) {
    when(this.kind) {
      0 -> { 
        val cameraState = fragment.mapboxMap?.cameraState
        // With no map or camera state the note screen receives a null map_note_state and gets no
        // position.
        val currentMapCenter_ = when {
          cameraState != null -> {
            val zoomData = cameraState.zoom
            val point = cameraState.center
            MapNotesArgumentState(lng = point.longitude(), lat = point.latitude(), zoom = zoomData)
          }
          else -> null
        }
        fragment.findNavController().navigate(MapFragmentDirections.actionNavigationMapToAddNotesFragment(AddNoteArgumentState(null,
            null, null), null, currentMapCenter_, "FROM_MAP"))
      }
      1 -> {
        val action = MapFragmentDirections.actionNavigationMapToAddFieldsFragment("FROM_MAP")
        fragment.findNavController().navigate(action)
      }
      2 -> {
        GroupBottomSheet().show(fragment.childFragmentManager, "GroupBottomSheet")
      }
      else -> {
        // Every kind other than 0, 1 or 2 ends here.
        fragment.requestLocationPermission(true)
      }
    }
  }
}
