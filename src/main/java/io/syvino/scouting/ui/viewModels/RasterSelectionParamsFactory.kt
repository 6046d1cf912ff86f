/*
 * Passes its five String arguments positionally to RasterSelectionParams. All of them share one
 * type, so swapping arguments would compile silently.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.map.RasterSelectionParams

internal fun createRasterSelectionParams(
    layer: String,
    layerTitle: String,
    labelName: String,
    calendarDate: String,
    notes: String
): RasterSelectionParams =
    RasterSelectionParams(
        layer,
        layerTitle,
        labelName,
        calendarDate,
        notes,
    )
