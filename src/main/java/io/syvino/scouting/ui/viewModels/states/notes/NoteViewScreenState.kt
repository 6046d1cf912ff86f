/*
 * Models the three states a note view screen can take: loading, failed with a message, or showing
 * a loaded note with its field, map, layer and legend data. Because the interface is sealed, a
 * `when` over these states can be exhaustive without an else branch.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import androidx.compose.ui.graphics.Color
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.field_details.NoteMapState
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

sealed interface NoteViewScreenState {

    /**
     * Carries everything needed to render a loaded note; the sharing code, legend, field name and
     * crop color may be null.
     */
    data class Success(
        val noteUuid: String,
        val noteId: Int,
        val noteCreateFormattedDate: String,
        val noteCreateTime: String,
        val noteText: String,
        val noteIssues: List<IssueItemState>,
        val noteImages: List<UriImage>,
        val noteType: String,
        val noteColor: Color,
        val noteSharingCode: String?,
        val noteMapState: NoteMapState,
        val legendViewState: NdviLegendViewState?,
        val layerButtonState: LayerButtonState,
        val crossRefUuid: String,
        val fieldName: String?,
        val fieldArea: String,
        val fieldGeom: String,
        val cropColor: String?,
        val workspaceRoleEnum: RoleEnum
    ) : NoteViewScreenState

    data class Error(
        val errorMessage: String
    ) : NoteViewScreenState

    /**
     * A single shared object, since loading carries no data.
     */
    object Loading : NoteViewScreenState

}
