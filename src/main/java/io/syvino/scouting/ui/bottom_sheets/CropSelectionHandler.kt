/*
 * Turns a crop choice into state that opens the crop edit dialog. Kind 1 maps a CropIntent onto
 * the dialog intent or the other-crop flag, and other kinds take a plain crop name.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState

import io.syvino.scouting.ui.viewModels.intent.CropIntent
import io.syvino.scouting.ui.viewModels.intent.ShowEditCropDialogIntent

class CropSelectionHandler(val cropIntentState: MutableState<Any?>, val otherCropFlag: MutableState<Any?>, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {
                // Any argument that is not a CropIntent makes this cast throw.
                when (val intent = p1 as CropIntent) {
                    is CropIntent.SelectedCropIntent -> cropIntentState.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(intent.itemUuid)
                    CropIntent.OtherCropIntent -> otherCropFlag.value = true
                    CropIntent.ExistCropIntent -> cropIntentState.value = ShowEditCropDialogIntent.ShowWithExistingCropsIntent
                }
            }
            else -> {
                // for these kinds the first state holds a Boolean flag and the second one the dialog intent
                val selectedCrop = p1 as String
                // The flag is cleared in the same call that sets the dialog intent for the named
                // crop.
                cropIntentState.value = false
                otherCropFlag.value = ShowEditCropDialogIntent.ShowWithSelectedCropIntent(selectedCrop)
            }
        }
    }
}
