/*
 * Shows a modal bottom sheet for choosing a field, built from the view model's field-selection
 * state for the given field id. That state is collected with lifecycle awareness and handed to
 * SelectFieldScreen. A selected item is reported to the caller by its crossRefUuid. Cancelling on
 * the screen and dismissing the sheet both call onDismiss.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.ui.fields.SelectFieldScreen
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectFieldBottomSheet(
    fieldId: String?,
    notesViewModel: NotesViewModel,
    onDismiss: () -> Unit,
    onSelectedField: (String) -> Unit
) {
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // remember has no key, so the flow is built once per sheet composition. A later change to
        // fieldId is not picked up until the sheet leaves composition and returns.
        val selectFieldsScreenState = remember {
            notesViewModel.getSelectFieldsScreenState(fieldId)
        }.collectAsStateWithLifecycle()

        SelectFieldScreen(
            state = selectFieldsScreenState.value,
            onSelectCallback = { onSelectedField((it as SelectFieldItemState.FieldItemState).crossRefUuid) },
            onCancelCallback = onDismiss
        )
    }
}
