/*
 * Shows an error message under a text field as full-width, start-aligned text in the theme's error
 * color and titleSmall style, with caller-set horizontal padding so it lines up with its field and
 * vertical padding fixed at Padding.Small.
 */
package io.syvino.scouting.ui.viewModels.states.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import io.syvino.scouting.ui.theme.Padding

@Composable
fun TextFieldSupportText(message: String, horizontalPadding: Dp) {
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = horizontalPadding,
                vertical = Padding.Small
            ),
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.titleSmall
    )
}
