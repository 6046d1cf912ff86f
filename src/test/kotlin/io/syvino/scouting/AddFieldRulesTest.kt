/*
 * Walks the add-fields flow on the map. The add-by-point option appears only from zoom 15, a drawn
 * boundary offers Finish only from three points, and leaving with points drawn asks for
 * confirmation first.
 */
package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddFieldRulesTest : FieldsTabTest() {

    @Test
    fun addByPointNeedsZoom15AndABoundaryNeedsThreePointsAndLeavingAsks() {
        openFieldsTab("Add fields").use { scenario ->
            compose.onNodeWithText("Add fields").performClick()
            scenario.await { it.destination == R.id.addFieldsFragment && shown("Draw") }
            fun zoomTo(zoom: Double) = scenario.onActivity {
                // The camera is set at a fixed centre, so each call changes only the zoom.
                it.mapView.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(16.0, 48.0)).zoom(zoom).build())
            }
            zoomTo(14.5)
            // At 14.5 the zoom hint is gone while add-by-point is still hidden, so the two
            // thresholds are different.
            scenario.await { !shown("Zoom in to select fields") }
            assertFalse(shown("+Add by point"))
            zoomTo(15.0)
            scenario.await { shown("+Add by point") }

            compose.onNodeWithText("Draw").performClick()
            scenario.await { it.destination == R.id.new_field_fragment && shown("Tap the map to place the first point") }
            fun tap(lng: Double, lat: Double) {
                scenario.onActivity { it.mapView.gestures.performClick(Point.fromLngLat(lng, lat)) }
                // Lets composition catch up with each new point before the next tap or check.
                compose.waitForIdle()
            }
            tap(16.0, 48.0)
            tap(16.01, 48.0)
            // Two points are enough for Undo but not for Finish boundary.
            scenario.await { shown("Undo") }
            assertFalse(shown("Finish boundary"))
            // The third point lies 0.01 degrees north of the first and closes a triangle, so
            // Finish boundary appears.
            tap(16.0, 48.01)
            scenario.await { shown("Finish boundary") }
            // Undo takes the count back to two points, which hides Finish boundary again.
            compose.onNodeWithText("Undo").performClick()
            scenario.await { !shown("Finish boundary") }

            // Leaving with points drawn asks first; cancelling stays, confirming goes back.
            Espresso.pressBack()
            scenario.await { shown("Exit without saving?") }
            compose.onNodeWithText("Cancel").performClick()
            scenario.await { !shown("Exit without saving?") }
            assertTrue(shown("Undo"))
            Espresso.pressBack()
            scenario.await { shown("Exit without saving?") }
            compose.onNodeWithText("Exit").performClick()
            scenario.await { it.destination == R.id.fields }
        }
    }
}
