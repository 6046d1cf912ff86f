/*
 * Expands the group into its nested group uuids, then queries the season's selectable fields
 * across all of those groups.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.relations.SelectFieldData

internal suspend fun FieldDataMangerImpl.getSelectFieldsFlowBlock(groupUuid: String, seasonUuid: String): List<SelectFieldData> {
    val allUuids = groupRepository.getAllNestedGroupUuids(groupUuid)
    return fieldsRepository.getSelectFields(seasonUuid, allUuids)
}
