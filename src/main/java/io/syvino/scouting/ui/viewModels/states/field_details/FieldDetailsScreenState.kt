/*
 * Models the field details screen as one of three states: loading, an error holding a numeric
 * code, or a loaded field with its map, layers, metadata, crops, notes and workspace role.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.MetaRangeModel
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState

/**
 * Being sealed, a when over this state can cover Loading, Error and Success without an else
 * branch.
 */
sealed interface FieldDetailsScreenState {

    /**
     * Carries no data, so one shared object serves every loading phase.
     */
    object Loading : FieldDetailsScreenState

    data class Error(
        val errorCode: Int
    ) : FieldDetailsScreenState

    /**
     * Only the sharing code, legend, and both ranges may be null.
     */
    data class Success(
        val fieldCrossUuid: String,
        val fieldCrossId: Int,
        val fieldUuid: String,
        val fieldId: Int,
        val fieldName: String,
        val fieldAreaFormatted: String,
        val fieldMapState: FieldMapState,
        val fieldSharingCode: String?,
        val legendViewState: NdviLegendViewState?,
        val layerButtonState: LayerButtonState,
        val metaListState: NdviMetaListState,
        val cropInfoListState: CropInfoListState,
        val metaRange: MetaRangeModel?,
        val sourceRange: MetaRangeModel?,
        val hideCloudDays: Boolean,
        val withSuggestions: Boolean,
        val centroid: Centroid,
        val availableNetwork: Boolean,
        val notesList: List<NoteItemState>,
        val workspaceRoleEnum: RoleEnum
    ) : FieldDetailsScreenState
}
