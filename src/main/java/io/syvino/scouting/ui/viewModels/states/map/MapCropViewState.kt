/*
 * Immutable map state: an optional bounding box as nested Double lists, feature JSON strings,
 * three nullable Mapbox style expressions, an optional crop legend and note map points.
 */
package io.syvino.scouting.ui.viewModels.states.map

import com.mapbox.maps.extension.style.expressions.generated.Expression
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.ui.viewModels.states.CropLegendViewState

data class MapCropViewState(
    val bbox: List<List<Double>>?,
    val jsonWithFeature: List<String>,
    val stringExpression: Expression?,
    val fillColorExpression: Expression?,
    val lineColorExpression: Expression?,
    val legendViewState:CropLegendViewState?,
    val notesMapPointsBySeasonUuid:List<NoteMapPoint>
)
