/*
 * Supplies a flow of fields with their bounding boxes for the given key, using fieldDataManger's
 * by-season query.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox

import kotlinx.coroutines.flow.Flow

internal fun MapsViewModel.fieldsFlowFor(key: String): Flow<List<FieldWithAllDataBbox>> {
    return fieldDataManger.getFieldsWithBboxBySeasonFlow(key)
}
