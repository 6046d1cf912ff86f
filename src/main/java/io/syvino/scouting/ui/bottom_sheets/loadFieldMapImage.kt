/*
 * Starts loading the field map image once the field has loaded. It does this only if no image
 * update is set yet.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.State
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState

suspend fun loadFieldMapImage(
    fieldDetailsState: State<FieldDetailsScreenState>,
    fieldViewBottomSheet: FieldViewBottomSheet
) {
    fieldDetailsState.value.apply {
        when (this) {
            is FieldDetailsScreenState.Success -> {
                // A non-null updateImage means an image is already set, so no load starts.
                if (fieldMapState.updateImage == null) {
                    val imageUrl =
                        fieldMapState.imageSourceModel.imageUrl.value
                    // The load uses the URL value current at this moment, not a later one.
                    fieldViewBottomSheet.fieldDetailsViewModel.initLoadingImage(imageUrl.toString())
                }

            }

            else -> {
                // empty no error
            }
        }
    }
}
