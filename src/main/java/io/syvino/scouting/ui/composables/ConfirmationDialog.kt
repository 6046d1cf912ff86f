/*
 * Confirmation prompt on the Material 3 AlertDialog, with the theme's background as the container
 * colour.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Two-button dialog: confirm runs onConfirm, cancel and a tap outside run onDismiss.
 */
@Composable
fun ConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    dialogTitle: String,
    dialogMessage: String,
    confirmText: String,
    cancelText: String,
) {
    // Both buttons are always shown, unlike the AlertDialog wrapper in this package, whose dismiss
    // button is optional.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogMessage) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm label uses the theme's error colour, unlike cancel in onBackground,
                // which sets it apart from the cancel choice.
                Text(text = confirmText, color = MaterialTheme.colorScheme.error)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = cancelText, color = MaterialTheme.colorScheme.onBackground)
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}
