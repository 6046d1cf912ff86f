/*
 * Raster subset of the NDVI views, each converted to the NDVIEnum constant with the same name.
 */
package io.syvino.scouting.data.static_data

enum class NDVIRasterEnum {
    BASIC_NDVI, CONTRASTED_NDVI;

    fun toNdviEnum(): NDVIEnum {
        return when (this) {
            BASIC_NDVI -> NDVIEnum.BASIC_NDVI
            CONTRASTED_NDVI -> NDVIEnum.CONTRASTED_NDVI
        }
    }
}
