package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.BoundingBox
import com.mapbox.maps.MapView
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import io.syvino.scouting.utils.Utils

/**
 * Fits the camera to the saved fields, or restores the saved zoom and center.
 */
internal suspend fun AddFieldsFragment.zoomToFeatureBounds(
    successState: AddFieldsScreenState.Success,
    mapView: MapView,
) {
    val mapCameraOptions = successState.fieldMapState.buildCameraOptions
    // Null when mapZoomAndCenter or its bbox is missing. In that case the raw coordinates are
    // used.
    val bbox: BoundingBox? = mapCameraOptions.mapZoomAndCenter?.bbox
    val bboxCoordinates = mapCameraOptions.bbox
    val mapZoomAndCenter: MapZoomCenterState? = mapCameraOptions.mapZoomAndCenter

    // Prefer the bounding box of the zoom state, fall back to the raw bbox coordinates
    val boundPoints =
        if (bbox != null) {
            val northeast = bbox.northeast()
            val southwest = bbox.southwest()
            // Southwest corner first, then northeast.
            listOf(southwest, northeast)
        } else {
            Utils.computeBoundingBox(bboxCoordinates)
        }

    // mapZoomAndCenter may be null here.
    Utils.updateMapCamera(boundPoints, mapView, mapZoomAndCenter)
}
