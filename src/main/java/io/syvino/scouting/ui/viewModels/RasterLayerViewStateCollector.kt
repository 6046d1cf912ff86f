/*
 * Turns each selected-layer string from an upstream flow into a translated layer picker state and
 * hands it to the wrapped collector. For every value it rebuilds the whole layer list from the
 * RasterLayerEnum entries, with a translated label and two icon resources per entry. It then emits
 * one IndexTranslateState carrying the value as the selected layer, plus translated title and
 * label texts.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.LayerEnum
import io.syvino.scouting.data.static_data.RasterLayerEnum
import io.syvino.scouting.ui.viewModels.states.filter.IndexTranslateState
import io.syvino.scouting.ui.viewModels.states.filter.IndexViewState
import kotlinx.coroutines.flow.FlowCollector

class RasterLayerViewStateCollector(
    val collector: FlowCollector<IndexTranslateState>,
    val viewModel: MapsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val indices = RasterLayerEnum.entries.map {
            // LayerEnum.valueOf(it.name) throws IllegalArgumentException if a raster entry's name
            // has no matching LayerEnum constant.
            IndexViewState(
                viewModel.localizationManager.translate(LayerEnum.Companion.toLayerLabelKey(it.toLayerEnum())),
                LayerEnum.Companion.getLayerAltIconRes(LayerEnum.valueOf(it.name)),
                LayerEnum.Companion.getLayerIconRes(LayerEnum.valueOf(it.name)),
                it.toLayerEnum()
            )
        }
        collector.emit(
            IndexTranslateState(
                layerList = indices,
                selectedLayer = value,
                titleTextTranslate = viewModel.localizationManager.translate("layer.title.map_layer"),
                labelTextTranslate = viewModel.localizationManager.translate("label.title_labels")
            )
        )
    }
}
