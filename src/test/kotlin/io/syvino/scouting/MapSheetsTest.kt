/*
 * Drives the map's bottom sheets against a stub server with one field. The layer sheet switches
 * the raster layer to crops and stores that choice. The label sheet nested inside it stores the
 * field-name label. The folder sheet limits the drawn field images to one folder. Each step taps a
 * view and then waits until the sheet, the view model state or the stored preference shows the
 * result before the next tap.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.LastCleanDate
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapSheetsTest : MapWithAFieldTest() {

    /** The map's layer button while it shows [layer]. */
    private fun layerButton(layer: String) = compose.onAllNodes(hasClickAction() and hasText(layer))

    /**
     * True once the view model's raster state holds at least one GeoJSON feature; a null anywhere
     * along the chain counts as not drawn.
     */
    private fun MainActivity.fieldsDrawn() = mapFragment?.mapsViewModel?.rasterMapDataState?.value?.geoJsonFeatures?.features()?.isNotEmpty() == true

    @Test
    fun theLayerSheetSwitchesTheMapToCropsAndItsLabelSheetLabelsFieldsByName() {
        launchApp().use { scenario ->
            // With the season's field counted, the "Add fields" square is gone and the layer button
            // shows the selected layer.
            scenario.await(compose) { it.fieldsDrawn() && it.mapFragment!!.selectedIndex == 1 && layerButton("Vegetation").fetchSemanticsNodes().size == 1 }
            // Checked after the wait, so the square's absence is measured once the field is
            // already drawn.
            assertFalse(compose.shown("Add fields"))
            layerButton("Vegetation").onFirst().performClick()
            scenario.await(compose) { it.mapFragment!!.sheet("LayerBottomSheet")?.row("Crops")?.isShown == true }
            scenario.onActivity { it.mapFragment!!.sheet("LayerBottomSheet")!!.row("Crops").tap() }
            scenario.await(compose) { it.mapFragment!!.mapsViewModel.rasterMapDataState.value?.index == LayerEnum.CROP }
            // The layer choice is both applied to the view model and persisted as "CROP".
            assertEquals("CROP", app.prefManager.preferences.getString("SELECTED_INDEX_FILTER_ID", null))

            // The layer button's text follows the layer, so it is now found by "Crops"; waiting
            // first avoids clicking a node that still reads "Vegetation".
            scenario.await(compose) { layerButton("Crops").fetchSemanticsNodes().size == 1 }
            layerButton("Crops").onFirst().performClick()
            scenario.await(compose) { it.mapFragment!!.sheet("LayerBottomSheet")?.isShown == true }
            scenario.onActivity {
                // The label sheet is a child of the layer sheet, not of the map fragment, so it is
                // looked up through the layer sheet's fragment manager.
                val layers = it.mapFragment!!.childFragmentManager.findFragmentByTag("LayerBottomSheet")!!
                (layers as io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet).binding.scoutingLayerLabel.tap()
            }
            // row throws until the row exists, so runCatching turns that failure into a false wait
            // condition instead of a test error.
            scenario.await(compose) { a ->
                a.mapFragment!!.childFragmentManager.findFragmentByTag("LayerBottomSheet")!!.sheet("LabelBottomSheet")
                    ?.let { runCatching { it.row("Field name") }.isSuccess } == true
            }
            scenario.onActivity {
                it.mapFragment!!.childFragmentManager.findFragmentByTag("LayerBottomSheet")!!.sheet("LabelBottomSheet")!!.row("Field name").tap()
            }
            scenario.await(compose) { app.prefManager.preferences.getString("SELECTED_LABEL_FILTER_ID", null) == "FIELD_NAME" }
        }
    }

    @Test
    fun theFolderSheetFiltersTheMapsFieldImagesToTheChosenFolder() {
        val state = server.state
        val workspace = state.workspacesOf(user).single()
        val root = state.folders.single { it.workspaceUuid == workspace }
        // A subfolder of the workspace's single root folder, added straight to the server state
        // before the app launches.
        val east = Folder(ServerState.uuid(), "East", false, root.uuid, workspace).also { state.folders += it }
        val fields = listOf(field, state.addField(user, "East block", 16.1, 48.0))
        // Both fields get the same clean-date record, so the folder choice is the only thing that
        // separates which images are drawn.
        fields.forEach { it.lastCleanDate = LastCleanDate(ServerState.uuid(), "s2-20260101", "2026-01-01", 95.0, 0.2, 0.8, 0.5, 0.1, ServerState.now()) }
        val eastField = fields[1].apply { folderUuid = east.uuid }
        launchApp().use { scenario ->
            scenario.await(compose) { it.fieldsDrawn() }
            scenario.onActivity { it.mapFragment!!.binding.mapInfoView.tap() }
            scenario.await(compose) { a -> a.mapFragment!!.sheet("GroupBottomSheet")?.let { runCatching { it.row("East") }.isSuccess } == true }
            // The tap goes to the East row's expand button; the waits below show that this selects
            // the folder.
            scenario.onActivity { it.mapFragment!!.sheet("GroupBottomSheet")!!.row("East", R.id.expand_button).tap() }
            // Images are drawn for the chosen folder's fields only.
            scenario.await(compose) {
                // Only entries with an image uri count, so the list equals [East block's uuid]
                // exactly when North block's image has been dropped.
                it.mapFragment!!.mapsViewModel.rasterMapDataState.value?.ndviUriMap?.filter { r -> r.ndviUri != null }
                    ?.map { r -> r.stringUUID } == listOf(eastField.uuid)
            }
            assertEquals(east.uuid, app.prefManager.selectedGroupFilterId)
        }
    }
}
