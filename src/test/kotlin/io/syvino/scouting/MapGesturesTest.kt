/*
 * Long-presses a point inside the inherited North block field. The test checks that the note
 * editor opens with that point, and with FROM_MAP as the source, in its navigation arguments.
 */
package io.syvino.scouting

import androidx.core.os.BundleCompat
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapGesturesTest : MapWithAFieldTest() {

    @Test
    fun aLongPressOnTheFieldsOpensTheNoteEditorAtThatPoint() {
        launchApp().use { scenario ->
            // The long press opens the editor only once the map counts the field (selectedIndex).
            scenario.await(compose) { (it.mapFragment?.mapboxMap?.cameraState?.zoom ?: 0.0) >= 10.0 && it.mapFragment!!.selectedIndex > 0 }
            // The point (16.004, 48.006) lies inside the 0.01-degree square that addField draws
            // from (16.0, 48.0).
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performLongClick(Point.fromLngLat(16.004, 48.006)) }
            scenario.await(compose) { it.destination == R.id.addNotesFragment }
            scenario.onActivity {
                val args = it.navController!!.currentBackStackEntry!!.arguments!!
                // The editor's arguments carry the pressed point as a MapNotesArgumentState under
                // map_note_state.
                val at = BundleCompat.getParcelable(args, "map_note_state", MapNotesArgumentState::class.java)!!
                assertEquals(listOf(16.004, 48.006), listOf(at.lng, at.lat))
                assertEquals("FROM_MAP", args.getString("source_launch_state"))
            }
        }
    }
}
