/*
 * Draws a full-width, pill-shaped dark bar with an indeterminate spinner followed by a message, to
 * show that work is under way. It holds no state, and each recomposition simply renders the given
 * text.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.syvino.scouting.ui.theme.Padding

@Composable
fun ProcessSnackbar(message: String) {
    // Padding comes after the background, so the dark fill also covers the padded area. zIndex(1f)
    // draws the bar above siblings that share its parent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1E1E), RoundedCornerShape(50.dp))
            .padding(start = Padding.Medium, top = 8.dp, end = 6.dp, bottom = 8.dp)
            .shadow(10.dp, RoundedCornerShape(50.dp))
            .zIndex(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no progress value the indicator spins without end. It uses the theme's background
        // color so that it stands out against the dark fill.
        CircularProgressIndicator(
            modifier = Modifier
                .height(24.dp)
                .width(24.dp),
            strokeWidth = 2.dp,
            color = MaterialTheme.colorScheme.background,
        )

        Spacer(modifier = Modifier.width(width = Padding.Medium))

        // weight(1f) gives the text all the width left after the spinner and spacers, so long
        // messages wrap rather than pushing the trailing spacer out of the row.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.titleSmall
        )

        Spacer(modifier = Modifier.width(width = Padding.Medium))
    }
}
