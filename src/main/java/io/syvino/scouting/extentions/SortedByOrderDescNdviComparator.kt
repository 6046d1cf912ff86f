/*
 * Orders fields by NDVI in descending order. It uses ndviSTD for NDVI_HETEROGENEITY and ndviAvg
 * for every other NDVIEnum value. The order is reversed because p0Info holds p1's value. For
 * example, averages 0.3 and 0.7 sort as 0.7 first.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.static_data.NDVIEnum

class SortedByOrderDescNdviComparator(private val ndvienum: NDVIEnum) :
    Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        val p0Info = when (ndvienum) {
            NDVIEnum.NDVI_HETEROGENEITY -> p1.ndviSTD
            else -> p1.ndviAvg
        }
        val p1Info = when (ndvienum) {
            NDVIEnum.NDVI_HETEROGENEITY -> p0.ndviSTD
            else -> p0.ndviAvg
        }
        return compareValues(p0Info, p1Info)
    }
}
