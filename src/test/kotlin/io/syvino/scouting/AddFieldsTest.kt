/*
 * Follows one predicted field from the map to the fields list. The test zooms in, taps the field,
 * continues, names it, picks a suggested crop and saves. It then checks both the list on screen
 * and the records the server stored.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.ui.add_field.AddFieldsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddFieldsTest : FieldsTabTest() {

    @Test
    fun aSelectedPredictedFieldIsNamedGivenACropSavedUploadedAndListed() {
        openFieldsTab("Add fields").use { scenario ->
            compose.onNodeWithText("Add fields").performClick()
            scenario.await { it.destination == R.id.addFieldsFragment && shown("Zoom in to select fields") }
            // The user pinches in over the predicted fields of the server's data (the map stand-in
            // has no pinch gesture, so the camera is set) and taps the south-west one (id 1001).
            scenario.onActivity {
                it.mapView.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(-98.19, 38.405)).zoom(15.0).build())
            }
            // Waits until the view model has loaded features for the new camera position; without
            // this the tap could land before there is anything to select.
            scenario.await { (it.screen as AddFieldsFragment).viewModel.featuresState.value.isNotEmpty() }
            scenario.onActivity { it.mapView.gestures.performClick(Point.fromLngLat(-98.195, 38.403)) }
            scenario.await { shown("Continue") }
            compose.onNodeWithText("Continue").performClick()
            scenario.await { shown("Save") }
            // Names the field and gives it a suggested crop through the crop editor.
            compose.onNode(hasSetTextAction()).performTextReplacement("North block")
            // Tapping the suggestion opens the crop editor, recognised by its Add crop text.
            compose.onNodeWithText("Corn").performClick()
            scenario.await { shown("Add crop") }
            // While the editor is open there are two Save texts; the last one is the editor's,
            // leaving the field's Save for the next step.
            compose.onAllNodesWithText("Save").onLast().performClick()
            scenario.await { !shown("Add crop") }
            compose.onNodeWithText("Save").performClick()
            // Also waits for the crop to reach the server, since the upload can finish after the
            // list already shows the name.
            scenario.await { it.destination == R.id.fields && shown("North block") && server.state.crops.size == 1 }
            assertEquals("predicted", server.state.fieldSeasons.single().source)
            assertEquals("North block", server.state.fields.single().title)
            // The crop is stored as lower-case corn, although the suggestion reads Corn.
            assertEquals("corn", server.state.crops.single().crop)
        }
    }
}
