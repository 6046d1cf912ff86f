/*
 * Walks the field-drawing flow from the fields tab through Add fields and Draw, three map clicks,
 * Finish boundary, Continue and Save. It checks that the new field is listed as Field 1 and that
 * the stub server received one field season whose source is drawn.
 */
package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawFieldTest : FieldsTabTest() {

    @Test
    fun aDrawnBoundaryIsSavedUploadedAndListed() {
        openFieldsTab("Add fields").use { scenario ->
            compose.onNodeWithText("Add fields").performClick()
            scenario.await { it.destination == R.id.addFieldsFragment && shown("Draw") }
            compose.onNodeWithText("Draw").performClick()
            scenario.await { it.destination == R.id.new_field_fragment && shown("Tap the map to place the first point") }
            // Taps on the map canvas (the stand-in's gesture hook) place the corners of a triangle.
            listOf(Point.fromLngLat(16.0, 48.0), Point.fromLngLat(16.01, 48.0), Point.fromLngLat(16.0, 48.01)).forEach { corner ->
                scenario.onActivity { it.mapView.gestures.performClick(corner) }
                // Waits for idle after each click so every corner is handled before the next one
                // is placed.
                compose.waitForIdle()
            }
            scenario.await { shown("Finish boundary") }
            compose.onNodeWithText("Finish boundary").performClick()
            scenario.await { shown("Continue") }
            compose.onNodeWithText("Continue").performClick()
            scenario.await { shown("Save") }
            compose.onNodeWithText("Save").performClick()
            // Three conditions in one wait: back on the fields list, the default name shown, and
            // exactly one season uploaded, since the upload can trail the navigation.
            scenario.await { it.destination == R.id.fields && shown("Field 1") && server.state.fieldSeasons.size == 1 }
            assertEquals("drawn", server.state.fieldSeasons.single().source)
        }
    }
}
