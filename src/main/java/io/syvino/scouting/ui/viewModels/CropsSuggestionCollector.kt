package io.syvino.scouting.ui.viewModels

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor

import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState

import kotlinx.coroutines.flow.FlowCollector

class CropsSuggestionCollector(
    private val collector: FlowCollector<List<SuggestionItemState>>,
    private val viewModel: FieldDetailsViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a List fails the cast, and null counts as empty; list order is kept
        // in the emitted suggestions.
        val newState = (value as List<*>?).orEmpty().filterIsInstance<String>()
            .let { viewModel.fieldDataManager.getCommonCropsByNames(it) }
            .map { commonCrop ->
                val color = commonCrop.color
                    ?.let { Color.parseColor(it) }
                    ?.let { ComposeColor(it) }
                // Key example: cropName "wheat" gives "crop.wheat".
                val translation = viewModel.localizationManager
                    .translate(String.format("crop.%s", commonCrop.cropName))
                return@map SuggestionItemState(commonCrop.uuid, translation, color)
            }
        collector.emit(newState)
    }
}
