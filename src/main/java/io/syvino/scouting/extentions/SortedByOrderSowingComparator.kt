/*
 * Orders fields by sowing timestamp with the earliest first, using compareValues. Any null
 * timestamp sorts first.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderSowingComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p0.getSowingTimestamp(), p1.getSowingTimestamp())
    }
}
