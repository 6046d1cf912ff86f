/*
 * Sealed crop-prediction requests; all three variants carry the CreateFieldsDateState field they
 * apply to, and only the selected-crop variant also names a crop by itemUuid.
 */
package io.syvino.scouting.ui.viewModels.intent

import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState

sealed interface PredictionCropIntent {
    data class PredictionSelectedCropIntent(
            val itemUuid: String,
            val field: CreateFieldsDateState
    ): PredictionCropIntent
    data class PredictionExistCropIntent(
            val field: CreateFieldsDateState
    ): PredictionCropIntent
    data class PredictionOtherCropIntent(
            val field: CreateFieldsDateState
    ): PredictionCropIntent
}
