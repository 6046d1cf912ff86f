/*
 * Checks that a pan gesture on the map ends with that camera stored in preferences. The test waits
 * for the fit-to-fields zoom to reach 10, lets its flight run out, and moves the map to a fixed
 * point. It then waits until the stored center matches that point and checks that the live camera
 * agrees.
 */
package io.syvino.scouting

import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapMoveTest : MapWithAFieldTest() {

    @Test
    fun movingTheMapStoresTheCameraItEndsAt() {
        launchApp().use { scenario ->
            scenario.await(compose) { (it.mapFragment?.mapboxMap?.cameraState?.zoom ?: 0.0) >= 10.0 }
            // The fit to the fields locks the gestures for its 1.2 s flight.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
            val center = Point.fromLngLat(16.2, 48.3)
            scenario.onActivity { it.mapFragment!!.binding.mapView.gestures.performMove(center) }
            // The stored center is compared as GeoJSON text, so the point must serialize exactly
            // as it was built.
            scenario.await(compose) { app.prefManager.centerZoomState.center == center.toJson() }
            scenario.onActivity { assertEquals(center, it.mapFragment!!.mapboxMap!!.cameraState.center) }
        }
    }
}
