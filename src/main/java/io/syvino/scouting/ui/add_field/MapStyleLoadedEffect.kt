/*
 * Waits for the map's next style-loaded event and removes any field, label and dotted-line layers
 * and sources still in the style. It then marks the style as loaded and moves the camera to the
 * bounding box and zoom held in the Success state.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.coroutine.styleLoadedEvents
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState
import io.syvino.scouting.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.mapStyleLoadedEffect(
    mapView: MapView,
    success: DrawFieldsScreenState.Success,
    styleLoaded: MutableState<Boolean>
) {
    // first() suspends until one style load is reported and then stops collecting, so the cleanup
    // runs once for each call.
    mapView.mapboxMap.styleLoadedEvents.first().also {
        // Drop layers and sources left over from a previous style before redrawing
        if (mapView.mapboxMap.styleLayerExists("fields-fill")) {
            mapView.mapboxMap.removeStyleLayer("fields-fill")
        }
        if (mapView.mapboxMap.styleLayerExists("fields-outline")) {
            mapView.mapboxMap.removeStyleLayer("fields-outline")
        }
        if (mapView.mapboxMap.styleLayerExists("text-layer")) {
            mapView.mapboxMap.removeStyleLayer("text-layer")
        }
        if (mapView.mapboxMap.styleLayerExists("closing-dotted-line-layer")) {
            mapView.mapboxMap.removeStyleLayer("closing-dotted-line-layer")
        }
        // Each dotted-line layer is removed just before the source named next to it.
        if (mapView.mapboxMap.styleSourceExists("closing-line-source")) {
            mapView.mapboxMap.removeStyleSource("closing-line-source")
        }
        if (mapView.mapboxMap.styleLayerExists("temp-dotted-drag-line-layer")) {
            mapView.mapboxMap.removeStyleLayer("temp-dotted-drag-line-layer")
        }
        if (mapView.mapboxMap.styleSourceExists("temp-dotted-line-source")) {
            mapView.mapboxMap.removeStyleSource("temp-dotted-line-source")
        }
        // Set only after every stale layer and source is gone, so code that reacts to styleLoaded
        // sees the cleaned style.
        styleLoaded.value = true
        val zoomAndBbox = success.fieldMapState.zoomViewState
        // The season bounding box is turned into camera bounds and applied together with the
        // stored zoom and centre.
        Utils.updateMapCamera(
            Utils.computeBoundingBox(seasonBBOx = zoomAndBbox.bbox),
            mapView = mapView,
            zoomAndBbox.mapZoomAndCenter
        )
    }
}
