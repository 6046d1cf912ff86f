/*
 * Bundles a raster layer enum and a layer enum into one immutable state value.
 */
package io.syvino.scouting.ui.viewModels.states

import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum

data class LayerEnumState(
    val rasterEnum: RasterLayerEnum,
    val layerEnum: LayerEnum
)
