/*
 * Orders fields by yield in ascending order with compareValues, so any null yield sorts first.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderYieldComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p0.yield, p1.yield)
    }

}
