/*
 * Groups the Mapbox compose objects the add-notes map needs: map and camera state, style, a line
 * layer and GeoJSON source, the feature collection, and the viewport overview and transition
 * options.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions

/**
 * A plain class rather than a data class, so two instances compare equal only when they are the
 * same object.
 */
class AddNotesMapState(
    val mapState: MapState,
    val mapStyle: String,
    val lineLayerState: LineLayerState,
    val cameraOption: CameraOptions,
    val overviewViewportStateOptions: OverviewViewportStateOptions,
    val defaultTransitionOptions: DefaultViewportTransitionOptions,
    val geoJsonSourceState: GeoJsonSourceState,
    val featureCollection: FeatureCollection,
)
