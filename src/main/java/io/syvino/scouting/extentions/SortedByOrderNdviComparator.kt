/*
 * Orders fields by NDVI in ascending order. Both sides use ndviSTD when the enum given at
 * construction is NDVI_HETEROGENEITY, and ndviAvg for every other value, so the two measures never
 * mix. For example, averages 0.7 and 0.3 sort as 0.3 first.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.static_data.NDVIEnum

class SortedByOrderNdviComparator(private val ndviEnum: NDVIEnum) :
    Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        val p0Info = when (ndviEnum) {
            NDVIEnum.NDVI_HETEROGENEITY -> p0.ndviSTD
            else -> p0.ndviAvg
        }
        val p1Info = when (ndviEnum) {
            NDVIEnum.NDVI_HETEROGENEITY -> p1.ndviSTD
            else -> p1.ndviAvg
        }
        return compareValues(p0Info, p1Info)
    }
}
