package io.syvino.scouting.ui.bottom_sheets

import android.util.Log
import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.utils.Utils

/**
 * Creates a share code for a field, turns it into a link and opens sharing. Progress and outcome
 * go to isProcessing as SaveProcessing, then SaveSuccess or SaveError.
 */
suspend fun shareFieldAndReport(
    isProcessing: MutableState<SaveApiResultState?>,
    fieldViewBottomSheet: FieldViewBottomSheet,
    fieldDetailsId: Int
) {
    isProcessing.value = SaveApiResultState.SaveProcessing
    fieldViewBottomSheet.apply {
        fieldDetailsViewModel.createShareCode(fieldDetailsId)
            .onSuccess {
                // Success is set before the link is built and shared, so the UI leaves the
                // processing state first.
                isProcessing.value = SaveApiResultState.SaveSuccess
                // The share code returned by createShareCode fills the %s slot of the link.
                val shareUrl = String.format(
                    "https://app.scouting.example/field/%s/",
                    it
                )

                Utils.shareText(requireContext(), shareUrl)
            }.onFailure {
                // If the exception has no message, "Share error" is used. The same text is logged
                // at info level and stored in SaveError.
                it.message.let { errorMessage ->
                    val errorMsg = errorMessage ?: "Share error"
                    Log.i("tea", "Error: $errorMsg")
                    isProcessing.value = SaveApiResultState.SaveError(errorMsg)
                }
            }
    }
}
