/*
 * Checks what taps on the map open. A tap on the field opens the field sheet for that field. A tap
 * on a note pin opens the note sheet, whose field card then replaces it with the field sheet. Each
 * test waits for the map's GeoJSON source, or for its pin annotations, to exist before tapping.
 */
package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.stubs.server.Note
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet
import io.syvino.scouting.ui.bottom_sheets.NoteViewBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.syvino.scouting.stubs.server.Point as ServerPoint

@RunWith(RobolectricTestRunner::class)
class MapTest : MapWithAFieldTest() {

    @Test
    fun tappingAFieldOnTheMapOpensItsDetailsSheet() {
        launchApp().use { scenario ->
            scenario.await(compose) { it.mapFragment?.mapboxMap?.style?.styleSourceExists("geojson-source") == true }
            // performClick takes a geographic point, so the tap lands by coordinate whatever the
            // screen size or camera.
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performClick(Point.fromLngLat(16.005, 48.005)) }
            scenario.await(compose) { it.mapFragment!!.childFragmentManager.findFragmentByTag("FieldViewBottomSheet") != null }
            scenario.onActivity {
                val sheet = it.mapFragment!!.childFragmentManager.findFragmentByTag("FieldViewBottomSheet") as FieldViewBottomSheet
                // The sheet identifies its field by the CROSS_REF_UUID argument, which must equal
                // the tapped field's uuid.
                assertEquals(field.uuid, sheet.requireArguments().getString("CROSS_REF_UUID"))
            }
            scenario.await(compose) { compose.shown("North block") }
        }
    }

    @Test
    fun tappingANotePinOpensTheNoteAndItsFieldCardOpensTheField() {
        // The note sits at 16.002, 48.002, the same point tapped below, and is tied to the field
        // through its uuid and season.
        server.state.notes += Note(server.state.nextId(), ServerState.uuid(), field.uuid, "note", "Hail damage",
            ServerPoint("Point", listOf(16.002, 48.002)), "red", field.seasonId, ServerState.now(), field.workspaceUuid)
        launchApp().use { scenario ->
            scenario.await(compose) { it.mapFragment?.pointAnnotations?.isNotEmpty() == true }
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performClick(Point.fromLngLat(16.002, 48.002)) }
            scenario.await(compose) { it.mapFragment!!.childFragmentManager.findFragmentByTag("NoteViewBottomSheet") is NoteViewBottomSheet }
            scenario.await(compose) { compose.shown("Hail damage") }
            // The note's field card opens the field's sheet in place of the note's.
            compose.onNodeWithText("North block").performClick()
            scenario.await(compose) {
                val sheets = it.mapFragment!!.childFragmentManager
                // Both conditions are needed: the field sheet must be open and the note sheet
                // gone, which shows the note sheet was replaced and not stacked under it.
                sheets.findFragmentByTag("FieldViewBottomSheet") is FieldViewBottomSheet && sheets.findFragmentByTag("NoteViewBottomSheet") == null
            }
        }
    }
}
