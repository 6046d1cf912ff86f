/*
 * Draws a pill-shaped chip with a bookmark icon and a one-line title, and reports a tap by calling
 * the callback with null. Its look comes from a single Modifier chain, and the order of that chain
 * decides the result: outer padding first, then fill, clip, border and click handling on the pill,
 * and last the inner padding around the content. The chain starts from a fresh Modifier, so
 * callers cannot add size or layout modifiers to the chip.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding

@Composable
fun AddChip(
    title: String,
    onCropChipCallback: (String?) -> Unit,
) {
    val theme = MaterialTheme
    // The horizontal padding comes before background, so it lies outside the fill and border and
    // spaces neighbouring chips XSmall apart. Moving it later would put it inside the pill.
    Modifier
        .padding(
            horizontal = Padding.XSmall,
        )
        .background(
            color = theme.colorScheme.tertiaryContainer,
            shape = RoundedCornerShape(50.dp)
        )
        .clip(RoundedCornerShape(50.dp))
        .border(
            width = 1.dp,
            color = theme.colorScheme.outline,
            shape = RoundedCornerShape(50.dp),
        )
        .clickable {
            // The callback always receives null and never the title, so its String? argument
            // carries no data from this chip. Because clickable follows clip, the ripple stays
            // inside the 50.dp pill.
            onCropChipCallback(null)
        }.run {
            // This padding comes after clickable, so it lies inside the touch area. The end inset
            // is Medium while the others are Small, which leaves more room after the text than
            // before the icon.
            padding(
                start = Padding.Small,
                top = Padding.Small,
                end = Padding.Medium,
                bottom = Padding.Small,
            )
                .let {
                    // run and let only pass the finished modifier to this Row, and the Row is the
                    // only element emitted.
                    Row(
                        modifier = it,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_bookmark),
                            contentDescription = null,
                            tint = theme.colorScheme.onBackground,
                        )
                        // One line with an ellipsis cuts a long title instead of making the chip
                        // taller.
                        Text(
                            text = title,
                            color = theme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = theme.typography.titleSmall
                        )
                    }
                }
        }
}
