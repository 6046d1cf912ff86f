// Stand-in for the Mapbox Maps SDK v11 (no rendering): layer composables and their states.
package com.mapbox.maps.extension.compose.style.layers.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.ColorValue
import com.mapbox.maps.extension.compose.style.DoubleListValue
import com.mapbox.maps.extension.compose.style.DoubleValue
import com.mapbox.maps.extension.compose.style.LongValue
import com.mapbox.maps.extension.compose.style.layers.Filter
import com.mapbox.maps.extension.compose.style.layers.FormattedValue
import com.mapbox.maps.extension.compose.style.layers.StyleLayerNode
import com.mapbox.maps.extension.compose.style.layers.generateRandomLayerId
import com.mapbox.maps.extension.compose.style.sources.SourceState
import com.mapbox.maps.extension.style.layers.generated.FillLayer as StyleFillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer as StyleLineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer as StyleRasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer as StyleSymbolLayer

data class LineCapValue(val value: Value) {
    companion object {
        val ROUND = LineCapValue(Value("round"))
    }
}

data class TextAnchorValue(val value: Value)

data class TextJustifyValue(val value: Value)

/** The properties the app sets; null is the style's default. */
class FillLayerState {
    var filter: Filter? = null
    var fillColor: ColorValue? = null
    var fillOpacity: DoubleValue? = null
    var minZoom: LongValue? = null
}

class LineLayerState {
    var lineColor: ColorValue? = null
    var lineWidth: DoubleValue? = null
    var lineCap: LineCapValue? = null
    var lineOffset: DoubleValue? = null
    var lineOpacity: DoubleValue? = null
    var lineDasharray: DoubleListValue? = null
}

class SymbolLayerState {
    var filter: Filter? = null
    var textField: FormattedValue? = null
    var textSize: DoubleValue? = null
    var textColor: ColorValue? = null
    var textHaloColor: ColorValue? = null
    var textHaloWidth: DoubleValue? = null
    var iconAllowOverlap: BooleanValue? = null
    var iconIgnorePlacement: BooleanValue? = null
    var textAllowOverlap: BooleanValue? = null
    var textIgnorePlacement: BooleanValue? = null
    var textJustify: TextJustifyValue? = null
    var textAnchor: TextAnchorValue? = null
}

class RasterLayerState {
    var minZoom: LongValue? = null
}

@Composable
@MapboxMapComposable
fun FillLayer(
    sourceState: SourceState,
    layerId: String = remember { generateRandomLayerId("fill") },
    fillLayerState: FillLayerState = remember { FillLayerState() },
) {
    // fillLayerState is never read, so none of its properties reaches the layer; the SDK applies
    // them to the style layer.
    StyleLayerNode(layerId, sourceState) { StyleFillLayer(layerId, sourceState.sourceId) }
}

@Composable
@MapboxMapComposable
fun LineLayer(
    sourceState: SourceState,
    layerId: String = remember { generateRandomLayerId("line") },
    lineLayerState: LineLayerState = remember { LineLayerState() },
) {
    // As in FillLayer, lineLayerState is ignored.
    StyleLayerNode(layerId, sourceState) { StyleLineLayer(layerId, sourceState.sourceId) }
}

@Composable
@MapboxMapComposable
fun SymbolLayer(
    sourceState: SourceState,
    layerId: String = remember { generateRandomLayerId("symbol") },
    symbolLayerState: SymbolLayerState = remember { SymbolLayerState() },
) {
    // As in FillLayer, symbolLayerState is ignored.
    StyleLayerNode(layerId, sourceState) { StyleSymbolLayer(layerId, sourceState.sourceId) }
}

@Composable
@MapboxMapComposable
fun RasterLayer(
    sourceState: SourceState,
    layerId: String = remember { generateRandomLayerId("raster") },
    rasterLayerState: RasterLayerState = remember { RasterLayerState() },
) {
    // As in FillLayer, rasterLayerState is ignored.
    StyleLayerNode(layerId, sourceState) { StyleRasterLayer(layerId, sourceState.sourceId) }
}

@Composable
@MapboxMapComposable
fun RasterLayer(
    sourceState: SourceState,
    layerId: String = remember { generateRandomLayerId("raster") },
    init: RasterLayerState.() -> Unit,
) {
    RasterLayer(sourceState, layerId, remember { RasterLayerState() }.apply(init))
}
