/*
 * Tests folder filtering on the fields tab. Two fields are put on the server, and one is moved
 * into a new child folder of the workspace's only folder before launch. The test picks that folder
 * in the group sheet and checks that the list and the stored filter both follow the choice. It
 * then opens the remaining field from the list and uses its sheet's map button to return to the
 * map, centred on the field's centroid.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Point
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldsFolderTest : FieldsTabTest() {

    @Test
    fun theFolderPickedInTheSelectorFiltersTheListAndShowOnMapCentresTheMapOnAField() {
        addServerField("West block", 2.0, null, 0)
        val east = addServerField("East block", 3.0, null, 1)
        val root = server.state.folders.single()
        // The new folder's parent is the single folder addServerField used, and the East field
        // season is moved into it before openFieldsTab syncs and launches.
        east.folderUuid = Folder(ServerState.uuid(), "East", false, root.uuid, root.workspaceUuid).also { server.state.folders += it }.uuid
        openFieldsTab("West block", "East block").use { scenario ->
            compose.onNodeWithText("All fields").performClick()
            // row throws until the sheet has drawn a text view reading East, and runCatching turns
            // that failure into false so the wait keeps polling.
            scenario.await { a -> a.screen.sheet("GroupBottomSheet")?.let { runCatching { it.row("East") }.isSuccess } == true }
            scenario.onActivity { it.screen.sheet("GroupBottomSheet")!!.row("East", R.id.expand_button).tap() }
            scenario.await { !shown("West block") && shown("East block") }
            assertEquals(east.folderUuid, app.prefManager.selectedGroupFilterId)

            // The field's sheet, from the list: its map button opens the map on the field's centre.
            scenario.onActivity { it.screen.sheet("GroupBottomSheet")!!.findViewById<View>(R.id.button).tap() }
            compose.onNodeWithText("East block").performClick()
            scenario.await { shown("Add note") }
            // Index 2 among the clickable siblings of the title is the button the comment above
            // calls the map button.
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("East block")), useUnmergedTree = true)[2].performClick()
            val centre = Point.fromLngLat(east.centroid!!.coordinates[0], east.centroid!!.coordinates[1])
            // The expected centre is the GeoJSON of the centroid's first two coordinates, because
            // centerZoomState.center is compared as that JSON string.
            scenario.await { it.destination == R.id.mapView && app.prefManager.centerZoomState.center == centre.toJson() }
        }
    }
}
