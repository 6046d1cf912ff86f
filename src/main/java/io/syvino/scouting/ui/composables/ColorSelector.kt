/*
 * Renders one row of tappable color swatches, one for each NoteColor entry, and marks the selected
 * swatch with a white center dot. It keeps no state of its own. The caller passes in the selected
 * color and receives taps through onColorSelected, so the dot moves only after the caller passes
 * the new value back in.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.syvino.scouting.datamanager.models.NoteColor

@Composable
fun ColorSelector(
    selectedColor: NoteColor,
    onColorSelected: (NoteColor) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Swatches follow the enum's declaration order, so a new NoteColor constant adds a swatch.
        // SpaceBetween spreads the swatches across the full width.
        for (color in NoteColor.entries) {
            // clip comes before background and clickable, so both the fill and the touch ripple
            // stay inside the circle.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(color.toComposeColor())
                    .clickable { onColorSelected(color) },
                contentAlignment = Alignment.TopStart
            ) {
                // selectedColor is a non-null enum value, so exactly one swatch matches and gets
                // the dot.
                if (color == selectedColor) {
                    // align(Center) overrides the parent's TopStart alignment and puts the 16 dp
                    // dot in the middle of the 32 dp swatch.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                    )
                }
            }

        }
    }
}
