/*
 * Sorts lists of FieldWithCropData by a chosen FieldsSortOrder, ascending or descending, and
 * returns a new list without changing the receiver. Name orders compare fieldName directly. Every
 * other order uses one of the comparator classes, and only the NDVI comparators read the NDVIEnum,
 * which picks the NDVI value to compare.
 */
package io.syvino.scouting.extentions

import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.ui.composables.FieldsSortOrder

/**
 * An empty class with no members.
 */
@Suppress("unused")
class CollectionExtensionsKt {

}

/**
 * Sorts in ascending order. The ndviEnum argument matters only for FieldsSortOrder.NDVI.
 */
fun List<FieldWithCropData>.sortedByOrder(
    sortOrder: FieldsSortOrder,
    ndviEnum: NDVIEnum
): List<FieldWithCropData> = when (sortOrder) {
    // sortedBy is stable, so fields with equal names keep their original relative order. The same
    // holds for every branch, because sortedWith is also stable.
    FieldsSortOrder.NAME -> sortedBy { it.fieldName }
    FieldsSortOrder.NDVI -> sortedWith(SortedByOrderNdviComparator(ndviEnum))
    FieldsSortOrder.YEILD -> sortedWith(SortedByOrderYieldComparator())
    FieldsSortOrder.PLANTING_DATE -> sortedWith(SortedByOrderSowingComparator())
    FieldsSortOrder.HARVESTING_DATE -> sortedWith(SortedByOrderHarvestComparator())
    FieldsSortOrder.CROP -> sortedWith(SortedByOrderCropComparator())
}

/**
 * This mirrors sortedByOrder, and each branch uses the descending comparator for the same key.
 */
fun List<FieldWithCropData>.sortedByOrderDesc(
    sortOrder: FieldsSortOrder,
    ndviEnum: NDVIEnum
): List<FieldWithCropData> = when (sortOrder) {
    FieldsSortOrder.NAME -> sortedByDescending { it.fieldName }
    FieldsSortOrder.NDVI -> sortedWith(SortedByOrderDescNdviComparator(ndviEnum))
    FieldsSortOrder.YEILD -> sortedWith(SortedByOrderDescYieldComparator())
    FieldsSortOrder.PLANTING_DATE -> sortedWith(SortedByOrderDescSowingComparator())
    FieldsSortOrder.HARVESTING_DATE -> sortedWith(SortedByOrderDescHarvestComparator())
    FieldsSortOrder.CROP -> sortedWith(SortedByOrderDescCropComparator())
}
