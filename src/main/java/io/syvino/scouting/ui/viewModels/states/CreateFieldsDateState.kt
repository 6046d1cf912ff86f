/*
 * One field being created: title, area as text and number, id, geometry, centroid, crop info and
 * live crop suggestions.
 */
package io.syvino.scouting.ui.viewModels.states

import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldsCreateCropInfoListState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import kotlinx.coroutines.flow.StateFlow

data class CreateFieldsDateState(
    var fieldTitle: String,
    val fieldArea: String,
    val suggestionCrop: StateFlow<List<SuggestionItemState>>,
    val fieldUUID: String,
    val geometryField: List<List<Double>>,
    val centroid: Centroid,
    val cropInfoListState: FieldsCreateCropInfoListState,
    val area: Double
)
