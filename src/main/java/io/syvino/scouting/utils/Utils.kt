/*
 * Stateless helpers for a map-based Android app: geometry on Mapbox GeoJSON shapes, fitting a
 * MapView camera, converting areas to acres, and wrappers around permissions, intents and location
 * settings. No function reads or writes shared fields; each works only on its arguments.
 * multiPolygonCentroid averages per-polygon results from polygonCentroid. computeBoundingBox
 * returns a two-corner point list in the form updateMapCamera accepts. getCountryCode blocks its
 * calling thread on a network request when telephony reports no country.
 */
package io.syvino.scouting.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.easeTo
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object Utils {
    /**
     * Weights each polygon's centroid equally, whatever its area, so centroids (0,0) and (2,4)
     * give (1,2). An empty MultiPolygon divides 0.0 by a count of 0 and returns NaN coordinates.
     */
    fun multiPolygonCentroid(polygon: MultiPolygon): Point {
        var polygonCount = 0
        var centroidLat = 0.0
        var centroidLon = 0.0
        polygon.coordinates().forEach {
            val centroid = polygonCentroid(it)
            centroidLat += centroid.latitude()
            centroidLon += centroid.longitude()
            polygonCount++
        }
        centroidLat /= polygonCount
        centroidLon /= polygonCount
        return Point.fromLngLat(centroidLon, centroidLat)
    }

    /**
     * Uses the shoelace formula on the outer ring only (index 0), so holes are ignored and
     * coordinates are treated as flat x/y. For the square (0,0),(2,0),(2,2),(0,2), the cross
     * products are 0,4,4,0, so area is 4 and each sum is 24, giving 24/(6·4) = 1 and the centroid
     * (1,1). An empty list throws, and a zero-area ring yields NaN or Infinity.
     */
    fun polygonCentroid(polygonPoints: List<List<Point>>): Point {
        var area = 0.0
        var centroidX = 0.0
        var centroidY = 0.0
        for (i in polygonPoints[0].indices) {
            val point1 = polygonPoints[0][i]
            // The modulo wraps the last vertex back to the first to close the ring; a ring that
            // already repeats its first point adds a zero-length edge with zero cross product.
            val point2 = polygonPoints[0][(i + 1) % polygonPoints[0].size]
            val crossProduct = point1.longitude() * point2.latitude() - point2.longitude() * point1.latitude()
            area += crossProduct
            centroidX += (point1.latitude() + point2.latitude()) * crossProduct
            centroidY += (point1.longitude() + point2.longitude()) * crossProduct
        }
        area /= 2.0
        centroidX /= (6.0 * area)
        centroidY /= (6.0 * area)
        // centroidX accumulated latitudes and centroidY longitudes, hence the swapped argument
        // order.
        return Point.fromLngLat(centroidY, centroidX)
    }

    /**
     * HYBRID and IMPERIAL multiply by 2.47105 acres per hectare, so 10.0 becomes 24.7105; METRIC
     * returns the value unchanged. Because the `when` is an expression, adding a UnitEnum constant
     * fails compilation until it is handled here.
     */
    fun convertToAcres(area: Double, unitEnum: UnitEnum): Double {
        return when (unitEnum) {
            UnitEnum.METRIC -> {
                area
            }

            UnitEnum.HYBRID,
            UnitEnum.IMPERIAL -> {
                area * 2.47105
            }
        }
    }

    /**
     * A non-empty point list takes precedence and animates a fit around all points. Otherwise, a
     * saved state is applied instantly, but only when it has a center and a nonzero zoom.
     */
    fun updateMapCamera(points: List<Point>?, mapView: MapView, mapZoom: MapZoomCenterState?) {
        if (!points.isNullOrEmpty()) {
            // Pads 100 px on each side and passes 17.0 as the maximum zoom, so a single point or
            // tiny field is not zoomed in fully.
            val camera = mapView.mapboxMap.cameraForCoordinates(
                points,
                CameraOptions.Builder()
                    .zoom(13.0)
                    .build(),
                EdgeInsets(100.0, 100.0, 100.0, 100.0),
                17.0,
                null
            )
            mapView.mapboxMap.easeTo(camera)
            // Returning here keeps the saved zoom state from overriding the fitted camera.
            return
        }
        if (mapZoom == null)
            return
        val zoom = mapZoom.zoom
        val center = mapZoom.center

        // A zoom of 0.0 counts as unset; the center is a GeoJSON string parsed by Point.fromJson.
        if (center == null || zoom == 0.0)
            return

        mapView.mapboxMap.setCamera(
            CameraOptions.Builder()
                .center(Point.fromJson(center))
                .zoom(zoom)
                .build()
        )
    }

    /**
     * Asks the settings client whether one-shot high-accuracy location is available. On success
     * onSuccess runs; on a resolvable failure the system dialog is launched through the launcher,
     * whose own callback receives the user's choice, so onSuccess is not called after the user
     * accepts there.
     */
    fun enableLocationServices(
        context: Context,
        resolutionForResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onSuccess: () -> Unit
    ) {
        try {
            val locationRequest =
                LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L)
                    .setMaxUpdates(1)
                    .build()

            // setAlwaysShow(true) requests the dialog without a "never" option.
            val locationSettingsBuilder =
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                    .setAlwaysShow(true)

            val settingsClient = LocationServices.getSettingsClient(context)
            val task = settingsClient.checkLocationSettings(locationSettingsBuilder.build())

            task.addOnFailureListener {
                // A failure with no prompt to offer (no Play services) leaves location off.
                val resolvable = it as? ResolvableApiException ?: return@addOnFailureListener
                val intentSenderRequest =
                    IntentSenderRequest.Builder(
                        resolvable.resolution
                    )
                        .build()
                resolutionForResultLauncher.launch(intentSenderRequest)
            }
            task.addOnSuccessListener {
                onSuccess()
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the check land here; failures are
            // delivered later to the listener.
            e.printStackTrace()
        }
    }

    /**
     * geoJsonString is inserted unquoted, so it must already be a JSON geometry; a null becomes
     * the literal null. The other two values go inside quotes as given, and the indentation
     * whitespace is kept.
     */
    fun buildFeatureJson(
        featureId: String,
        geoJsonString: String?,
        dateCreateField: String
    ): String {
        val featureJson = """ 
            { 
            "type": "Feature",
            "id":"$featureId",
            "geometry": $geoJsonString,
            "properties": {
            "crate_date": "$dateCreateField"             
            }
            }
           """
        return featureJson
    }

    /**
     * Each box is [minX, minY, maxX, maxY]; null boxes or boxes shorter than 4 are dropped, and
     * extra elements are ignored. [0,0,2,2] and [1,-1,3,1] give corners (0,-1) and (3,2). Returns
     * null when no box remains or the union has zero width or height.
     */
    fun computeBoundingBox(seasonBBOx: List<List<Number>?>): List<Point>? {
        val boundingBoxes = seasonBBOx.mapNotNull { box -> box?.takeIf { it.size >= 4 } }
        if (boundingBoxes.isNotEmpty()) {
            var minX = boundingBoxes[0][0].toDouble()
            var minY = boundingBoxes[0][1].toDouble()
            var maxX = boundingBoxes[0][2].toDouble()
            var maxY = boundingBoxes[0][3].toDouble()

            for (boundingBox in boundingBoxes.drop(1)) {
                minX = minOf(minX, boundingBox[0].toDouble())
                minY = minOf(minY, boundingBox[1].toDouble())
                maxX = maxOf(maxX, boundingBox[2].toDouble())
                maxY = maxOf(maxY, boundingBox[3].toDouble())
            }
            if (minX == maxX || minY == maxY)
                return null
            return listOf(Point.fromLngLat(minX, minY), Point.fromLngLat(maxX, maxY))
        }
        return null
    }

    fun extractSeasonIdFromUrl(url: String): String? {
        // The trailing slash is required: ".../fields-users-seasons/42/fields" gives "42", but
        // ".../fields-users-seasons/42" gives null.
        val regex = "/fields-users-seasons/([^/]+)/".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groupValues?.get(1)
    }

    /**
     * As a member extension of Utils, it is callable from outside only with Utils in scope, e.g.
     * with(Utils) { context.getCountryCode() }.
     */
    fun Context.getCountryCode(): String? {
        val telephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val sim = telephonyManager?.networkCountryIso
        if (sim.isNullOrEmpty().not())
            // The telephony ISO code is lowercase, so it is uppercased to match the fallback's
            // result.
            return sim?.uppercase()

        // runBlocking holds the calling thread until the lookup finishes; a new OkHttpClient is
        // built for each call.
        return runBlocking {
            withContext(Dispatchers.IO) {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url("https://ipapi.co/json/")
                    .build()
                try {
                    client.newCall(request).execute().use { response ->
                        val bodyString = response.body?.string()
                        // The body is read before the status check; use{} closes the response on
                        // every path.
                        if (response.isSuccessful && !bodyString.isNullOrEmpty()) {
                            val json = JSONObject(bodyString)
                            if (json.has("country_code")) {
                                return@withContext json.getString("country_code").uppercase()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CountryDebug", "Exception during fetch", e)
                }
                // Reached on an HTTP error, an empty body, a missing country_code or a caught
                // exception.
                null
            }
        }
    }

    /**
     * Each coordinate is [longitude, latitude]. The result puts the longitude range first:
     * [[10,50],[12,48]] gives ((10,12),(48,50)). An empty list returns all zeros, and an entry
     * with fewer than two numbers throws.
     */
    fun getCoordinateBounds(coordinates: List<List<Number>>): Pair<Pair<Double, Double>, Pair<Double, Double>> {
        if (coordinates.isEmpty())
            return Pair(Pair(0.0, 0.0), Pair(0.0, 0.0))

        // Initialize minimum and maximum values for latitude and longitude
        var minLatitude = coordinates[0][1].toDouble()
        var maxLatitude = coordinates[0][1].toDouble()
        var minLongitude = coordinates[0][0].toDouble()
        var maxLongitude = coordinates[0][0].toDouble()

        // Iterate through each coordinate to find the minimum and maximum values
        for (coordinate in coordinates) {
            val latitude = coordinate[1].toDouble()
            val longitude = coordinate[0].toDouble()

            // Update minimum and maximum values
            minLatitude = min(minLatitude, latitude)
            maxLatitude = max(maxLatitude, latitude)
            minLongitude = min(minLongitude, longitude)
            maxLongitude = max(maxLongitude, longitude)
        }

        return Pair(Pair(minLongitude, maxLongitude), Pair(minLatitude, maxLatitude))
    }

    /**
     * Sizes the buffer from available() and fills it with a single read; a missing asset throws
     * IOException to the caller.
     */
    fun readBingJson(context: Context): String {
        val inputStream = context.assets.open("bing.json")
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)
    }

    /**
     * The "package:" URI selects this app's details page. Starting an activity from a non-Activity
     * context requires FLAG_ACTIVITY_NEW_TASK, which is not set.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }

    /**
     * Stops at the first denied permission; an empty array returns true.
     */
    fun hasAllPermissions(
        context: Context,
        permissions: Array<String>
    ): Boolean {
        permissions.forEach {
            if (context.checkSelfPermission(it) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun shareText(context: Context, text: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            // The chooser gets an empty title; a failure to start is only printed.
            context.startActivity(Intent.createChooser(shareIntent, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true as soon as any permission needs a rationale; an empty array returns false.
     */
    fun shouldShowPermissionRationale(
        fragment: Fragment,
        permissions: Array<String>
    ): Boolean {
        permissions.forEach {
            if (fragment.shouldShowRequestPermissionRationale(it)) {
                return true
            }
        }
        return false
    }

    fun openUrl(context: Context, uri: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // From Android 11, resolveActivity returns null unless the manifest declares matching
            // queries, so the chooser branch may run even when a browser exists.
            if (this.resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            } else {
                // No default handler resolved, let the user pick an app
                context.startActivity(Intent.createChooser(this, "Choose Your Browser"))
            }
        }
    }
}
