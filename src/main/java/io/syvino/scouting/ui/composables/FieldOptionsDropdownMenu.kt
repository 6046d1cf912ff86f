package io.syvino.scouting.ui.composables

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * VIEW shows only the share option; EDIT also shows edit and remove.
 */
enum class OptionsDropdownMode { VIEW, EDIT }

/**
 * Options menu of a field or note: edit, share and remove, in that order.
 */
@Composable
fun FieldOptionsDropdownMenu(
    optionsDropdownMode: OptionsDropdownMode,
    optionEdit: String,
    optionShare: String,
    optionRemove: String,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onClickEdit: () -> Unit,
    onClickShare: () -> Unit,
    onClickRemove: () -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        containerColor = MaterialTheme.colorScheme.background
    ) {
        if (optionsDropdownMode == OptionsDropdownMode.EDIT) {
            DropdownMenuItem(text = { Text(optionEdit) }, onClick = onClickEdit)
        }
        DropdownMenuItem(text = { Text(optionShare) }, onClick = onClickShare)
        if (optionsDropdownMode == OptionsDropdownMode.EDIT) {
            DropdownMenuItem(
                text = { Text(optionRemove, color = MaterialTheme.colorScheme.error) },
                onClick = onClickRemove
            )
        }
    }
}
