/*
 * Counts a role's fields, deduplicated by cross reference, whose group is among those fetched for
 * layerUuid, and sets isExpanded besides returning that count and the viewer flag.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.viewModels.states.VisibilityMapViewState

suspend fun MapsViewModel.fieldCounterViewState(
    role: String,
    pendingValue: String,
    layerUuid: String
): VisibilityMapViewState {
    val fields = fieldDataManger.getFieldsWithLabelAndCrop(role)
    val archivedUuids = fieldDataManger.getAllNestedGroupUuids(layerUuid)
    // Drop duplicate cross references
    val uniqueFields = fields.distinctBy { it.crossRefUUID }
    // Keep fields whose group is in the fetched list
    val visibleFields = uniqueFields.filter {
        archivedUuids.contains(it.groupUUID)
    }

    // Show Counter
    val visibility = RoleEnum.valueOf(
        pendingValue.uppercase()
    )
    val isViewer = (visibility == RoleEnum.VIEWER)
    // True only for a non-viewer with zero visible fields; a viewer or any visible field makes it
    // false.
    isExpanded.value = (isViewer || visibleFields.isNotEmpty()).not()
    return VisibilityMapViewState(
        isViewer = isViewer,
        fieldsCount = visibleFields.size
    )
}
