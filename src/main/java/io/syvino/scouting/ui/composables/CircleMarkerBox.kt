/*
 * Draws a fixed circular marker: a white 10 dp disc with a smaller colored disc centered inside
 * it, and it takes no parameters.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CircleMarkerBox() {
    Box(
        modifier = Modifier
            .size(10.dp)
            .background(Color.White, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The parent centers this 6 dp disc inside the 10 dp outer one, leaving a 2 dp white ring
        // on every side.
        Box(
            modifier = Modifier
                .size(6.dp)
                .background(Color(0xFFD6563D), shape = CircleShape)
        )
    }
}
