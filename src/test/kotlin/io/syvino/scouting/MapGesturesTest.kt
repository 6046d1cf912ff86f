package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.viewModels.states.notes.MapNotesArgumentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapGesturesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: User
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(server.state, user)
        server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLongPressOnTheFieldsOpensTheNoteEditorAtThatPoint() {
        launchApp().use { scenario ->
            scenario.await(compose) { (it.mapFragment?.mapboxMap?.cameraState?.zoom ?: 0.0) >= 10.0 }
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performLongClick(Point.fromLngLat(16.004, 48.006)) }
            scenario.await(compose) { it.destination == R.id.addNotesFragment }
            scenario.onActivity {
                val args = it.navController!!.currentBackStackEntry!!.arguments!!
                val at = BundleCompat.getParcelable(args, "map_note_state", MapNotesArgumentState::class.java)!!
                assertEquals(listOf(16.004, 48.006), listOf(at.lng, at.lat))
                assertEquals("FROM_MAP", args.getString("source_launch_state"))
            }
        }
    }
}
