/*
 * Checks the field sheet's show-on-map button. With two fields in the season, it opens South
 * block's sheet and taps the third clickable node beside the name. It then waits until the stored
 * camera centre is that field's centroid, at zoom 14.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapZoomTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun showOnMapInTheFieldSheetStoresTheFieldsCentreAsTheMapCamera() {
        val state = server.state
        val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(state, user)
        state.addField(user, "North block", 16.0, 48.0)
        val field = state.addField(user, "South block", 16.0, 47.9)
        // The centroid holds longitude first and latitude second, matching the argument order of
        // Point.fromLngLat.
        val centre = Point.fromLngLat(field.centroid!!.coordinates[0], field.centroid!!.coordinates[1])
        openFieldSheet(compose, field, "South block").use { scenario ->
            // The map's corner button, after the options and layer buttons beside the name.
            val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("South block")), useUnmergedTree = true)
            // Index 2 depends on the order of the clickable nodes beside the name; adding a button
            // before it would send the tap elsewhere.
            buttons[2].performClick()
            scenario.await(compose) { app.prefManager.centerZoomState.center == centre.toJson() }
            // A tolerance of zero, so the stored zoom must be exactly 14.
            assertEquals(14.0, app.prefManager.centerZoomState.zoom, 0.0)
        }
    }
}
