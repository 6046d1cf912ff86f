/*
 * Renders a pill-shaped button in the primary colour, with an add icon and a title, and calls
 * onClick when it is tapped. The caller's modifier is extended with a fill, click handling and
 * inner padding, in that order. The result then reaches the Row through run, so the padding sits
 * inside the tappable area and the caller's own modifiers apply to the whole button.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding

@Composable
fun AddFieldButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = MaterialTheme
    // No clip is applied, so the rounded shape affects only the fill, and the click ripple is not
    // clipped to the pill.
    modifier.background(
        color = theme.colorScheme.primary,
        shape = RoundedCornerShape(50.dp),
    )
        .clickable { onClick() }
        .padding(
            horizontal = Padding.Large,
            vertical = Padding.Medium
        ).run {
            // this is the caller's modifier with background, click and padding added.
            Row(
                modifier = this,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and text use the background colour so they stand out on the primary
                // fill. The null contentDescription leaves the title text as the only accessible
                // label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = null, tint = theme.colorScheme.background
                )
                // Small fixed gap between the icon and the title.
                Spacer(Modifier.width(Padding.Small))
                Text(
                    text = title,
                    color = theme.colorScheme.background,
                    style = theme.typography.titleSmall
                )
            }
        }
}
