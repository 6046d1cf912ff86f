/*
 * Bundles meta source entities, NDVI meta entities, an optional selected source id and a
 * hide-cloudy-days flag into one immutable value.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity

data class NdviMetaSourceState(
    val metaSource: List<MetaSourceEntity>,
    val ndviMetaList: List<NdviMetaEntity>,
    val selectedMetaSourceId: String?,
    val hideCloudyDays: Boolean,
)
