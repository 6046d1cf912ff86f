/*
 * Pairs an empty-metadata flag with nullable update and preload date ranges.
 */
package io.syvino.scouting.ui.viewModels.states

import io.syvino.scouting.datamanager.models.DateRangeModel

data class MetaRangeModel(
    val metaIsEmpty: Boolean,
    val updateRange: DateRangeModel?,
    val preloadRange: DateRangeModel?,
)
