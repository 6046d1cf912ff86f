/*
 * Raster subset of the layers, each converted to the LayerEnum constant with the same name. CROP
 * has no raster counterpart.
 */
package io.syvino.scouting.data.static_data

enum class RasterLayerEnum {
    SATELLITE_IMAGE, VEGETATION;

    fun toLayerEnum(): LayerEnum {
        return when (this) {
            SATELLITE_IMAGE -> LayerEnum.SATELLITE_IMAGE
            VEGETATION -> LayerEnum.VEGETATION
        }
    }
}
