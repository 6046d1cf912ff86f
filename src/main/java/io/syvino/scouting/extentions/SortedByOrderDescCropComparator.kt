/*
 * Orders fields by crop name in descending order by swapping the arguments to compareValues, so
 * any null name sorts last.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderDescCropComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p1.cropName, p0.cropName)
    }
}
