/*
 * Emits the crop suggestions for one centroid as a single list, using the view model's
 * cropsByField map as a cache so that each centroid is requested at most once while it stays
 * cached.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.edit_crop.SuggestedCropsListRequestState
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState
import kotlinx.coroutines.flow.FlowCollector

class CropsSuggestionRequestFlow(
    private val viewModel: AddFieldsViewModel,
    private val centroid: Centroid
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<SuggestionItemState>>,
    ) {
        var suggestions = viewModel.cropsByField[centroid]
        if (suggestions == null) {
            // Error and Loading both become an empty list, which is cached like a real result, so
            // later collections for this centroid do not request again.
            suggestions = when (val suggestionsFlowState = viewModel.getSuggestionCrops(centroid)) {
                is SuggestedCropsListRequestState.Error -> emptyList()
                SuggestedCropsListRequestState.Loading -> emptyList()
                is SuggestedCropsListRequestState.Success -> {
                    viewModel.cropMapManager.toSuggestionItemStates(suggestionsFlowState.list)
                }
            }
            viewModel.cropsByField[centroid] = suggestions
        }

        collector.emit(suggestions)
    }
}
