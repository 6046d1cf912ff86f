package io.syvino.scouting

import android.Manifest
import android.content.pm.PackageManager
import com.mapbox.maps.plugin.locationcomponent.location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MapLocationTest : MapWithAFieldTest() {

    /**
     * The button asks for location, then checks the location settings through Play services,
     * which this device lacks: the check fails with nothing to resolve, so no settings prompt
     * opens, the location puck stays off and the camera stays where it was.
     */
    @Test
    fun theOwnLocationButtonAsksForLocationAndWithoutPlayServicesLeavesTheMapAsItIs() {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launchApp().use { scenario ->
            scenario.await(compose) { it.mapFragment?.mapboxMap?.style?.styleSourceExists("geojson-source") == true }
            var camera: Any? = null
            scenario.onActivity {
                camera = it.mapFragment!!.mapboxMap!!.cameraState
                it.mapFragment!!.binding.myLocationButton.tap()
            }
            scenario.await(compose) { shadowOf(it).lastRequestedPermission != null }
            scenario.onActivity {
                val request = shadowOf(it).lastRequestedPermission
                assertEquals(location.toList(), request.requestedPermissions.toList())
                shadowOf(app).grantPermissions(*location)
                @Suppress("DEPRECATION")
                it.onRequestPermissionsResult(request.requestCode, location, IntArray(2) { PackageManager.PERMISSION_GRANTED })
            }
            scenario.await(compose) { ShadowLog.getLogsForTag("GoogleApiManager").any { "location" in it.msg } }
            scenario.settle(2) { false }
            scenario.onActivity {
                assertFalse(it.mapFragment!!.binding.mapView.location.enabled)
                assertEquals(camera, it.mapFragment!!.mapboxMap!!.cameraState)
            }
        }
    }
}
