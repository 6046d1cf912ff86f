/*
 * Orders fields by crop name in ascending order with compareValues, so a null name sorts before
 * any non-null name.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderCropComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p0.cropName, p1.cropName)
    }
}
