// Written for the build: the first commit lacks the ui.theme package.
package io.syvino.scouting.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object AppShapes {
    val large = RoundedCornerShape(16.dp)
    val medium = RoundedCornerShape(8.dp)
}
