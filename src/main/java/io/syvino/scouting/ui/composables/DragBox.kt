/*
 * Draws a small grab handle: a 50 by 6 dp bar in the theme's outline color with an 8 dp margin.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun DragBox() {
    // Padding comes before clip and background, so the margin stays unfilled.
    // RoundedCornerShape(50) rounds each corner by half the bar's height, which gives the bar
    // fully round ends.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .width(50.dp)
            .height(6.dp)
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.outline)
    )
}
