/*
 * Holds the vector map layer state: three optional Mapbox style expressions, the vector source
 * URI, an optional crop legend and the note points.
 */
package io.syvino.scouting.ui.viewModels.states.map

import com.mapbox.maps.extension.style.expressions.generated.Expression
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.ui.viewModels.states.CropLegendViewState

data class MapVectorViewState(
    val colorExpression: Expression?,
    val colorLineExpression: Expression?,
    val textExpression: Expression?,
    val vectorSourceUri: String,
    val clopLegend: CropLegendViewState?,
    val notesMapPointsBySeasonUuid: List<NoteMapPoint>
)
