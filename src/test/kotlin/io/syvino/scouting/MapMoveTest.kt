package io.syvino.scouting

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.User
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapMoveTest {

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
    fun movingTheMapStoresTheCameraItEndsAt() {
        launchApp().use { scenario ->
            scenario.await(compose) { (it.mapFragment?.mapboxMap?.cameraState?.zoom ?: 0.0) >= 10.0 }
            // The fit to the fields locks the gestures for its 1.2 s flight.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
            val center = Point.fromLngLat(16.2, 48.3)
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performMove(center) }
            scenario.await(compose) { app.prefManager.centerZoomState.center == center.toJson() }
            scenario.onActivity { assertEquals(center, it.mapFragment!!.mapboxMap!!.cameraState.center) }
        }
    }
}
