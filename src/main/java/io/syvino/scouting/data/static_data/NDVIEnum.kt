/*
 * Lists four NDVI views and maps each one to a label key under the label.vegetation prefix.
 */
package io.syvino.scouting.data.static_data

enum class NDVIEnum {
    BASIC_NDVI, CONTRASTED_NDVI, AVRG_NDVI, NDVI_HETEROGENEITY;

    companion object {
        fun toNdviLabelKey(ndvie: NDVIEnum): String {
            // This when has no else branch, so a new constant must be given a key here before the
            // code compiles.
            return when (ndvie) {
                AVRG_NDVI -> "label.vegetation.ndvi_average"
                NDVI_HETEROGENEITY -> "label.vegetation.ndvi_heterogenity"
                BASIC_NDVI -> "label.vegetation.ndvi_basic"
                CONTRASTED_NDVI -> "label.vegetation.ndvi_contrasted"
            }
        }
    }
}
