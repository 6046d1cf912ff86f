/*
 * Models loading the suggested crops list: still loading, failed with a message, or succeeded with
 * the common crop entities.
 */
package io.syvino.scouting.ui.viewModels.states.edit_crop

import io.syvino.scouting.data.database.entity.CommonCropEntity

sealed interface SuggestedCropsListRequestState {

    data object Loading : SuggestedCropsListRequestState
    data class Error(val errorMessage: String) : SuggestedCropsListRequestState
    data class Success(val list: List<CommonCropEntity>) : SuggestedCropsListRequestState

}
