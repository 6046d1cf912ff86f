package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.ui.viewModels.states.filter.IndexTranslateState
import io.syvino.scouting.ui.viewModels.states.filter.IndexViewState
import kotlinx.coroutines.flow.FlowCollector

class IndexViewStateMapperCollector(
    private val downstream: FlowCollector<IndexTranslateState>,
    private val viewModel: MapsViewModel
) : FlowCollector<String> {
    /**
     * Labels are translated again on every emission. A new locale string therefore rebuilds the
     * whole state, with one entry per LayerEnum entry in declaration order. The value itself is
     * only stored as currentLocalizationId.
     */
    override suspend fun emit(value: String) {
        val state = IndexTranslateState(
            indexViewState = (
                LayerEnum.entries.map { layer ->
                    IndexViewState(
                        label = viewModel.localizationManager.translate(
                            LayerEnum.toLayerLabelKey(layer)
                        ),
                        icon = LayerEnum.getLayerAltIconRes(LayerEnum.valueOf(layer.name)),
                        iconSelected = LayerEnum.getLayerIconRes(LayerEnum.valueOf(layer.name)),
                        layerEnum = layer
                    )
                }
            ),
            currentLocalizationId = value,
            layerXLabelsTitle = viewModel.localizationManager.translate("layer.title.map_layer"),
            labelsXFieldsTitle = viewModel.localizationManager.translate("label.title_labels")
        )
        downstream.emit(state)
    }
}
