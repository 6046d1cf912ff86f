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
     * Labels are translated again on every emission. A new layer name therefore rebuilds the
     * whole state, with one entry per LayerEnum entry in declaration order. The value itself is
     * only stored as selectedLayer.
     */
    override suspend fun emit(value: String) {
        val state = IndexTranslateState(
            layerList = (
                LayerEnum.entries.map { layer ->
                    IndexViewState(
                        indexName = viewModel.localizationManager.translate(
                            LayerEnum.toLayerLabelKey(layer)
                        ),
                        indexIcon = LayerEnum.getLayerAltIconRes(LayerEnum.valueOf(layer.name)),
                        indexBackground = LayerEnum.getLayerIconRes(LayerEnum.valueOf(layer.name)),
                        enum = layer
                    )
                }
            ),
            selectedLayer = value,
            titleTextTranslate = viewModel.localizationManager.translate("layer.title.map_layer"),
            labelTextTranslate = viewModel.localizationManager.translate("label.title_labels")
        )
        downstream.emit(state)
    }
}
