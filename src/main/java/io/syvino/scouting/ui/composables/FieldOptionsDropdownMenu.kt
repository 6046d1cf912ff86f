package io.syvino.scouting.ui.composables

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * VIEW shows only the share option; EDIT also shows edit and remove.
 */
enum class OptionsDropdownMode {
    VIEW, EDIT
}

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
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        if (optionsDropdownMode == OptionsDropdownMode.EDIT) {
            DropdownMenuItem(
                text = { Text(optionEdit, style = MaterialTheme.typography.titleMedium) },
                onClick = onClickEdit
            )
        }
        DropdownMenuItem(
            text = { Text(optionShare, style = MaterialTheme.typography.titleMedium) },
            onClick = onClickShare
        )
        if (optionsDropdownMode == OptionsDropdownMode.EDIT) {
            DropdownMenuItem(
                text = {
                    Text(optionRemove, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.titleMedium)
                },
                onClick = onClickRemove
            )
        }
    }
}
