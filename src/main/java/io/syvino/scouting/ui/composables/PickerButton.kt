/*
 * Draws an icon and a title, centred side by side, on a tertiary-container pill with 12 dp
 * corners; a tap anywhere on the pill calls onClick. The caller's modifier is applied first, so
 * any size or weight the caller sets wraps around the background and the padding.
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.Padding

/**
 * A rounded button with an icon and a one-line title, as used for the photo pickers of the note
 * editor.
 */
@Composable
fun PickerButton(
    resourceId: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same 12 dp shape is used for the background and for clip, so the ripple from clickable
    // stays inside the drawn corners.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = Padding.Large, vertical = Padding.Medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = resourceId),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary
        )
        // Small gap between icon and title, which both use the secondary colour.
        Spacer(Modifier.width(Padding.Small))
        // Limited to one line, so a long title is cut with an ellipsis instead of making the
        // button taller.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
