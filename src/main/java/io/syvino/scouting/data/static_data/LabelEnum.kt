/*
 * Enumerates the label options that can be chosen, and maps each one to a string key through a
 * companion helper.
 */
package io.syvino.scouting.data.static_data

enum class LabelEnum {
    NO_LABEL, FIELD_NAME, CROP, AREA, PLANTING_DATE, HARVEST_DATE, YIELD, AVRG_NDVI, NDVI_HETEROGENEITY, LAST_IMAGE_DATE;

    companion object {
        fun toLabelKey(label: LabelEnum): String {
            // Each constant has its own branch, so each label gets a distinct key. AVRG_NDVI and
            // NDVI_HETEROGENEITY use the legend prefix, while the rest use the label prefix.
            return when (label) {
                NO_LABEL -> "label.no_label"
                FIELD_NAME -> "label.field_name"
                AREA -> "label.area"
                CROP -> "label.crop"
                AVRG_NDVI -> "legend.ndvi_average"
                NDVI_HETEROGENEITY -> "legend.ndvi_heterogenity"
                YIELD -> "label.yield"
                PLANTING_DATE -> "label.date_planting"
                HARVEST_DATE -> "label.date_harvesting"
                LAST_IMAGE_DATE -> "label.last_image_date"
                else -> ""
            }
        }
    }
}
