/*
 * Holds the map display settings in one immutable value: Mapbox map and camera state, viewport
 * overview and transition options, a GeoJSON source with its line layer, and the style and image
 * source model.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import android.graphics.Bitmap

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions

import io.syvino.scouting.datamanager.models.ImageSourceModel
import io.syvino.scouting.ui.viewModels.states.LoadingLayersState

/**
 * As a data class, it is updated by copy() with only the changed fields replaced, and equality
 * compares every field; only updateImage and loadingLayersState may be null.
 */
data class FieldMapState(val mapState: MapState, val mapStyle: String, val imageSourceModel: ImageSourceModel, val geoJsonSourceState: GeoJsonSourceState, val lineLayerState: LineLayerState, val updateImage: Bitmap?, val overviewViewportStateOptions: OverviewViewportStateOptions, val defaultTransitionOptions: DefaultViewportTransitionOptions, val cameraOptions: CameraOptions, val loadingLayersState: LoadingLayersState?)
