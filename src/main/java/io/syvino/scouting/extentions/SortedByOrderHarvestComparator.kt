/*
 * Orders fields by harvest timestamp with the earliest first, using compareValues. Any null
 * timestamp sorts before all others.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderHarvestComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p0.getHarvestTimestamp(), p1.getHarvestTimestamp())
    }
}
