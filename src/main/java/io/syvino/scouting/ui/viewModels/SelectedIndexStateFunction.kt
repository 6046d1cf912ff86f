/*
 * Converts a layer name and a raster layer name into a LayerEnumState by exact enum-name lookup.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.ui.viewModels.states.LayerEnumState

class SelectedIndexStateFunction : suspend (String, String) -> LayerEnumState {
    override suspend fun invoke(layerName: String, rasterLayerName: String): LayerEnumState {
        // valueOf throws IllegalArgumentException for any name that does not match a constant
        // exactly, including case differences.
        val raster = RasterLayerEnum.valueOf(rasterLayerName)
        val layer = LayerEnum.valueOf(layerName)
        return LayerEnumState(raster, layer)
    }
}
