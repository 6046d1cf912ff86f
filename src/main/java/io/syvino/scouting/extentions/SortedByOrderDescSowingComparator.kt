/*
 * Orders fields by sowing timestamp with the latest first, by swapping the compareValues
 * arguments. Any null timestamp sorts last.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderDescSowingComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p1.getSowingTimestamp(), p0.getSowingTimestamp())
    }
}
