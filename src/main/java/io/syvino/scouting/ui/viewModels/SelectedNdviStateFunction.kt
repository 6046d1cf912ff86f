/*
 * Builds a one-entry map from the chosen NDVI option to the NDVI option derived from the raster
 * name. Each option carries its translated label.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.static_data.NDVIEnum
import io.syvino.scouting.data.static_data.NDVIRasterEnum
import io.syvino.scouting.ui.viewModels.states.filter.NDVITranslationState

class SelectedNdviStateFunction(private val viewModel: MapsViewModel) : suspend (String, String) -> Map<NDVITranslationState, NDVITranslationState?> {
    override suspend fun invoke(ndviName: String, rasterName: String): Map<NDVITranslationState, NDVITranslationState?> {
        // Both names go through strict valueOf lookups, so an unknown name throws instead of
        // producing a state.
        val ndviEnum = NDVIEnum.valueOf(ndviName)
        val label: String = viewModel.localizationManager.translate(NDVIEnum.toNdviLabelKey(ndviEnum))
        // The raster constant is converted with toNdviEnum, so both labels are looked up through
        // the same NDVIEnum key scheme.
        val ndviRasterLabel = viewModel.localizationManager.translate(NDVIEnum.toNdviLabelKey(NDVIRasterEnum.valueOf(rasterName).toNdviEnum()))
        val ndviState = NDVITranslationState(label, NDVIEnum.valueOf(ndviName))
        val rasterNdviState =
            NDVITranslationState(ndviRasterLabel, NDVIRasterEnum.valueOf(rasterName).toNdviEnum())

        return mapOf(ndviState to rasterNdviState)
    }
}
