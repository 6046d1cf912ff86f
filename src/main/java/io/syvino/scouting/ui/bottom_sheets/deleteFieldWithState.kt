/*
 * Deletes a field and reports progress through isProcessing. The state moves from SaveProcessing
 * to either SaveSuccess or SaveError.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations

suspend fun deleteFieldWithState(
    isProcessing: MutableState<SaveApiResultState?>,
    fieldViewBottomSheet: FieldViewBottomSheet,
    deleteField: EditFieldIntent.DeleteFieldIntent,
    translations: State<FieldViewTranslations>,
) {
    isProcessing.value = SaveApiResultState.SaveProcessing
    fieldViewBottomSheet.apply {
        // The sheet is not dismissed here. The state written to isProcessing is the only outcome
        // this function reports.
        fieldDetailsViewModel.deleteField(deleteField.fieldCrossUUID)
            .onSuccess {
                isProcessing.value = SaveApiResultState.SaveSuccess
            }.onFailure {
                // If the failure has no message, the translated shareErrorLoader text is shown
                // instead.
                isProcessing.value = SaveApiResultState.SaveError(
                    it.message ?: translations.value.shareErrorLoader
                )
            }
    }
}
