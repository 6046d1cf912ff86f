/*
 * Wraps the Material 3 AlertDialog, imported under an alias so this function can reuse the name
 * AlertDialog.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.material3.AlertDialog as MaterialAlertDialog

/**
 * Message dialog with an accept button; the dismiss button is shown only when buttonDismiss is
 * given.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    buttonAccept: String,
    buttonDismiss: String?,
) {
    // A tap outside and the dismiss button both call onDismissRequest, so callers cannot tell them
    // apart.
    MaterialAlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogText) },
        confirmButton = {
            TextButton(onClick = onConfirmation) {
                Text(text = buttonAccept, color = MaterialTheme.colorScheme.onBackground)
            }
        },
        dismissButton = buttonDismiss?.let {
            {
                TextButton(onClick = onDismissRequest) {
                    Text(text = it, color = MaterialTheme.colorScheme.onBackground)
                }
            }
        },
    )
}
