/*
 * Builds the NDVI meta source state from the available sources, the NDVI metadata, the selected
 * source and the management flag, passing all four unchanged into NdviMetaSourceState.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaSourceState

@Suppress("NOTHING_TO_INLINE")
inline fun combineNdviMetaSourceState(
    metaSources: List<MetaSourceEntity>,
    ndviMeta : List<NdviMetaEntity>,
    selectedMetaSource: String,
    manageMetaSource: Boolean,
) = NdviMetaSourceState(metaSources, ndviMeta, selectedMetaSource, manageMetaSource)
