/*
 * Shows a modal sheet for renaming one field and keeps the save request's status in local state,
 * which decides the snackbar drawn above the edit form. Saving from EditFieldNameScreen launches a
 * coroutine that sets the status to processing, calls FieldDetailsViewModel.updateFieldName, and
 * then stores either success or an error. An error snackbar stays until its button resets the
 * status to null. Success starts the local data upload and then closes the sheet through
 * onDismiss. The drag handle slot is empty, so no handle is drawn.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.ui.composables.ErrorSnackbar
import io.syvino.scouting.ui.composables.ProcessSnackbar
import io.syvino.scouting.ui.field_view.EditFieldNameScreen
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.utils.WorkerUtils
import kotlinx.coroutines.launch

/**
 * The caller owns visibility: the sheet only closes by calling onDismiss, which the caller must
 * use to remove this composable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditFieldNameBottomSheet(
    fieldUUID: String,
    currentFieldName: String,
    onDismiss: () -> Unit,
    fieldDetailsViewModel: FieldDetailsViewModel
) {
    // Swiping down, tapping outside, pressing cancel and finishing a successful save all go to the
    // same onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {}
    ) {
        // The scope is bound to the sheet content, so dismissing the sheet mid-save cancels the
        // save coroutine before it can store a result.
        val coroutineScope = rememberCoroutineScope()

        // Null means no request yet or an error the user has acknowledged; the state lives only as
        // long as the sheet content, so reopening the sheet starts idle.
        val editFieldNameApiRequestState =
            remember { mutableStateOf<SaveApiResultState?>(null) }

        val translationsEditFieldName = fieldDetailsViewModel.editFieldNameTranslationsState.collectAsStateWithLifecycle()

        // The status UI is composed before EditFieldNameScreen, so it appears above the form while
        // the form stays visible and usable.
        when (editFieldNameApiRequestState.value) {
            is SaveApiResultState.SaveError -> {
                Box(
                    modifier = Modifier.padding(horizontal = 54.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ErrorSnackbar(
                        buttonMessage = "Ok",
                        message = (editFieldNameApiRequestState.value as SaveApiResultState.SaveError).errorMessage,
                        onClick = { editFieldNameApiRequestState.value = null }
                    )
                }
            }

            SaveApiResultState.SaveProcessing -> {
                Box(
                    modifier = Modifier.padding(horizontal = 54.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ProcessSnackbar(
                        message = "Save processing"
                    )
                }
            }

            SaveApiResultState.SaveSuccess -> {
                val context = LocalContext.current

                // Keyed on Unit, the effect runs once per entry into the success branch, so
                // recomposition does not request the upload again; the sheet is dismissed after
                // the upload call returns.
                LaunchedEffect(Unit) {
                    WorkerUtils.runLocalDataUpload(
                        context = context
                    )
                    onDismiss()
                }
            }

            null -> {}
        }

        EditFieldNameScreen(
            translations = translationsEditFieldName.value,
            fieldName = currentFieldName,
            onCancel = onDismiss,
            onSave = { name ->
                coroutineScope.launch {
                    // Set before the request so the processing snackbar shows for the whole time
                    // updateFieldName runs.
                    editFieldNameApiRequestState.value = SaveApiResultState.SaveProcessing
                    fieldDetailsViewModel.updateFieldName(
                        EditFieldIntent.EditFieldName(
                            name = name,
                            fieldUuid = fieldUUID
                        ),
                    ).onSuccess {
                        editFieldNameApiRequestState.value = SaveApiResultState.SaveSuccess
                    }.onFailure {
                        // A failure whose exception has no message shows this fixed text instead.
                        editFieldNameApiRequestState.value = SaveApiResultState.SaveError(
                            it.message ?: "Crop editing error"
                        )
                    }
                }
            }
        )
    }
}
