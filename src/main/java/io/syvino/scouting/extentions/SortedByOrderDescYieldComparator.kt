/*
 * Orders fields by yield in descending order by comparing p1 before p0. Any null yield sorts last.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderDescYieldComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p1.yield, p0.yield)
    }
}
