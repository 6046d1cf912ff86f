/*
 * Draws a 1 dp horizontal rule in the app's divider color, optionally indented from the start
 * edge. The padded variant fixes that indent at 44 dp.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R

@Composable
fun DividerItem(
    padding: Dp = 0.dp
) {
    // Start padding comes after fillMaxWidth, so the row stays full width and the line is inset
    // inside it. With the default 0 dp the line spans the full width.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = padding, top = 0.dp, end = 0.dp, bottom = 0.dp),
        color = colorResource(id = R.color.divider)
    )
}

@Composable
fun DividerItemWithPadding() {
    DividerItem(padding = 44.dp)
}
