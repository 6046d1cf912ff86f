/*
 * Groups into one immutable value the Mapbox Compose map state and style, a GeoJSON source with
 * its line layer, camera and overview viewport settings, an image source, a note annotation and an
 * optional bitmap and loading state.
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
import io.syvino.scouting.datamanager.models.NoteAnnotationModel
import io.syvino.scouting.ui.viewModels.states.LoadingLayersState

/**
 * As a data class it gets value equality and copy, so changing one field means copying the whole
 * state; updateImage and loadingState may be null.
 */
data class NoteMapState(
    val mapState: MapState,
    val mapStyle: String,
    val geoJsonSourceState: GeoJsonSourceState,
    val lineLayerState: LineLayerState,
    val updateImage: Bitmap?,
    val cameraOption: CameraOptions,
    val imageSourceModel: ImageSourceModel,
    val overviewViewportStateOptions: OverviewViewportStateOptions,
    val defaultTransitionOptions: DefaultViewportTransitionOptions,
    val annotationModel: NoteAnnotationModel,
    val loadingState: LoadingLayersState?
)
