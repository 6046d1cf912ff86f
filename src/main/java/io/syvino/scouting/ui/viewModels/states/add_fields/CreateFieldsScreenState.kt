/*
 * Sealed states for creating fields: loading, an integer error code, or success carrying the field
 * list, translated texts and a bounding box that may be null.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

import com.mapbox.geojson.BoundingBox

import io.syvino.scouting.ui.viewModels.states.CreateFieldsDateState

sealed interface CreateFieldsScreenState {
    data class Success(
        val fieldListState: List<CreateFieldsDateState>,
        val fieldTranslateState: TranslateBottomSheetCreateFieldsState,
        val bbox: BoundingBox?
    ) : CreateFieldsScreenState

    data class Error(
        val errorCode: Int
    ) : CreateFieldsScreenState

    object Loading : CreateFieldsScreenState
}
