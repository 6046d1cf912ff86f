/*
 * On a long press, opens the add-note screen at the pressed point. This happens only when the
 * fragment's selectedIndex is above zero and the camera zoom is at least 10.
 */
package io.syvino.scouting.ui.map

import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import io.syvino.scouting.ui.viewModels.states.notes.AddNoteArgumentState
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState

public class MapLongClickListener(
  private val fragment: MapFragment
) : OnMapLongClickListener {
  public override fun onMapLongClick(point: Point): Boolean {
    if (fragment.selectedIndex > 0) {
      val zoom = fragment.mapboxMap?.cameraState!!.zoom
      // A zoom of exactly 10.0 passes; at 9.5 the press falls through, and false leaves it
      // unconsumed.
      if (!(zoom < 10.0)) {
        // The zoom is the camera's, but the position is the pressed point, not the map centre.
        val mapCenterModel = fragment.mapboxMap?.cameraState!!.zoom
        val currentMapCenter_ = MapNotesArgumentState(lng = point.longitude(), lat = point.latitude(),
            zoom = mapCenterModel)
        fragment.findNavController().navigate(MapFragmentDirections.actionNavigationMapToAddNotesFragment(AddNoteArgumentState(null,
            null, null), null, currentMapCenter_, "FROM_MAP"))
        return true
      }
    }
    return false
  }
}
