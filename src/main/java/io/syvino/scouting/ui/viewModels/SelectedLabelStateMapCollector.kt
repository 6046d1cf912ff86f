/*
 * Treats each upstream value as a label name and forwards a translated LabelViewState for it. It
 * emits null when the name matches no LabelEnum constant.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.LabelEnum
import io.syvino.scouting.ui.viewModels.states.filter.LabelViewState
import kotlinx.coroutines.flow.FlowCollector

class SelectedLabelStateMapCollector<T>(
    val collector: FlowCollector<LabelViewState?>,
    val viewModel: MapsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast fails if a value is not a non-null String.
        val labelName = value as String
        var labelEnum: LabelEnum? = null
        // A linear search is used instead of valueOf, so an unknown name yields null rather than
        // an exception.
        for (label in LabelEnum.values()) {
            if (label.name == labelName) {
                labelEnum = label
                break
            }
        }
        var label: LabelViewState? = null
        if (labelEnum != null) {
            label = LabelViewState(
                viewModel.localizationManager.translate(
                    LabelEnum.toLabelKey(labelEnum),
                ), labelEnum
            )
        }
        collector.emit(label)

    }

}
