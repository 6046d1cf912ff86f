/*
 * Orders fields by harvest timestamp with the latest first, by passing p1 before p0 to
 * compareValues. Any null timestamp sorts last.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData

class SortedByOrderDescHarvestComparator : Comparator<FieldWithCropData> {
    override fun compare(p0: FieldWithCropData, p1: FieldWithCropData): Int {
        return compareValues(p1.getHarvestTimestamp(), p0.getHarvestTimestamp())
    }
}
