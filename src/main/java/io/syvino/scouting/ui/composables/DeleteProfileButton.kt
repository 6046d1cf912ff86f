/*
 * Renders a full-width, 56 dp delete-account button whose look and clickability follow the given
 * DeleteAccountState. A null or non-loading state shows the translated label in the error color
 * and passes clicks to the callback. Loading recolors the label and adds a small spinner at the
 * right end.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.viewModels.states.DeleteAccountState
import io.syvino.scouting.ui.viewModels.states.profile.DeleteUserTranslate

/**
 * A null state compares unequal to Loading, so it behaves like any idle or finished state: the
 * button stays clickable and the label uses the error color.
 */
@Composable
fun DeleteProfileButton(
    state: DeleteAccountState?,
    translate: DeleteUserTranslate,
    onDeleteInClick: () -> Unit
) {
    Button(
        // Ignore clicks while the deletion is in progress
        onClick = { if (state != DeleteAccountState.Loading) onDeleteInClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = AppShapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        ),
    ) {
        // While loading, the label takes the same tertiary color as the spinner, so text and
        // indicator read as one busy state.
        val textColor = if (state == DeleteAccountState.Loading) {
            MaterialTheme.colorScheme.tertiary
        } else {
            MaterialTheme.colorScheme.error
        }

        // The label fills the whole width and centers its own text, so CenterEnd only affects the
        // smaller spinner. Because the spinner is declared after the text, it is drawn on top of
        // the label's right end.
        Box (
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = translate.buttonDelete,
                modifier = Modifier
                    .fillMaxWidth(),
                color = textColor,
                textAlign = TextAlign.Center
            )

            if (state == DeleteAccountState.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
