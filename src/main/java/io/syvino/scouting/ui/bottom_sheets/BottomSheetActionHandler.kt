/*
 * Runs one of several bottom-sheet callbacks, chosen by the integer kind fixed at construction, by
 * casting the untyped argument and the owner and other objects to the types that kind expects. The
 * kinds cover picked note photos, a selected crop, a picked crop date, a chosen NDVI image with an
 * analytics event, a crop uuid handed to a callback, and an issue type passed to a consumer before
 * a closing action. The caller must pair each kind with the matching owner and other objects,
 * since a mismatch throws ClassCastException only when invoke runs.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomSheetActionHandler(
    val kind: Int,
    val owner: Any,
    val other: Any,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // Any kind outside 0 to 6 reaches the issue-type branch, so p0 is then cast to
        // IssueTypeState.
        when (kind) {
            0 -> {
                val uris = p0 as List<Uri>
                (owner as CoroutineScope).launch(Dispatchers.Main) {
                    // This runs in a coroutine launched on the main dispatcher, so invoke returns
                    // before the photos are added.
                    addNotePhotos(uris, other as NotesViewModel)
                }
            }
            1 -> {
                val selectedCrop = p0 as String
                (owner as CropsViewModel).applyParam(selectedCrop)
                (other as MutableState<in Nothing?>).value = null
            }
            2 -> {
                val date = p0 as Long
                val intent = other as EditCropIntent.EditCropDateIntent
                (owner as CropsViewModel).onCropDateSelected(date, intent)
            }
            3 -> {
                val selectedCrop = p0 as String
                (owner as FieldViewBottomSheet).cropsViewModel.applyParam(selectedCrop)
                (other as MutableState<in Nothing?>).value = null
            }
            4 -> {
                val date = p0 as Long
                (owner as FieldViewBottomSheet).cropsViewModel
                    .onCropDateSelected(date, other as EditCropIntent.EditCropDateIntent)
            }
            5 -> {
                val selectedMetaUuid = p0 as String
                // A null or non-Success state skips the analytics event, but the image selection
                // below is still stored.
                val value = (owner as State<*>).value as FieldDetailsScreenState?
                val sheet = other as FieldViewBottomSheet
                if (value is FieldDetailsScreenState.Success) {
                    val details = sheet.fieldDetailsViewModel
                    val fieldCrossUuid = value.fieldCrossUuid
                    val prefManager = details.prefManager
                    // When the preference is unset, the fixed fallback id is logged instead.
                    val ndviFilterId =
                        prefManager.preferences.getString("SELECTED_RASTER_NDVI_FILTER_ID", null) ?: "BASIC_NDVI"
                    val params = AnalyticsManager.MainParams(
                        fieldCrossUuid,
                        prefManager.selectedSeasonFilterId,
                        prefManager.selectedWorkspaceId,
                        prefManager.selectedWorkspaceRoleId,
                    )
                    details.firebaseAnalyticsManager.logNdviEvent(
                        AnalyticsManager.NDVIEvents.VIEW_NDVI,
                        params,
                        ndviFilterId,
                    )
                }
                // This sits outside the Success check, so the selected meta uuid is stored whether
                // or not an event was logged.
                sheet.fieldDetailsViewModel.imageLoadState.value = selectedMetaUuid
            }
            6 -> {
                val selectedCropUuid = p0 as String
                (owner as CropsViewModel).updateQueue(null)
                (other as (String) -> Unit)(selectedCropUuid)
            }
            else -> {
                // The issue-type consumer runs before the no-argument action held in other.
                val issueTypeState = p0 as IssueTypeState
                (owner as (IssueTypeState) -> Unit)(issueTypeState)
                (other as () -> Unit)()
            }
        }
    }
}
