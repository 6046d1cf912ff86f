/*
 * Declares the field map's layers inside a Mapbox map: a raster layer over the image source, a
 * line layer over the field GeoJSON, and, while loading layer state exists, fill and text layers
 * over that same GeoJSON source. It also starts an effect that writes the state's image into the
 * map's image source.
 */
package io.syvino.scouting.ui.field_view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayer
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayer
import com.mapbox.maps.extension.compose.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState

@Composable
internal fun MapboxMapScope.FieldViewScreenWithDataImageLayers(
    imageSourceState: ImageSourceState,
    mapState: FieldMapState,
) {
    // The raster layer reads the passed-in ImageSourceState, while the bitmap itself reaches the
    // map through the effect below.
    RasterLayer(
        sourceState = imageSourceState,
        layerId = "field_raster_layer",
    )

    LineLayer(
        sourceState = mapState.geoJsonSourceState,
        layerId = "field_line_layer",
        mapState.lineLayerState,
    )

    // Pushes the current image of the map state into the image source
    val imageUpdate = remember(mapState) { FieldViewScreenImageUpdate(mapState) }
    // Keyed on the remembered update, so the effect restarts whenever mapState changes.
    MapEffect(imageUpdate, imageUpdate)

    // When loadingLayersState becomes null, the fill and text layers are no longer composed.
    mapState.loadingLayersState?.let {
        FillLayer(
            sourceState = mapState.geoJsonSourceState,
            layerId = "fill_layer",
            it.fillLayerState,
        )
        SymbolLayer(
            sourceState = mapState.geoJsonSourceState,
            layerId = "text_layer",
            it.textLayerState,
        )
    }
}
