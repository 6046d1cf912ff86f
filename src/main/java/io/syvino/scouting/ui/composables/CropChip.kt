/*
 * Renders a pill-shaped chip for one suggestion, with an optional color dot before its name, and
 * reports taps back to the caller. The name and color come in through SuggestionItemState. Taps go
 * out through onSuggestionClick, which may be null so the chip can be shown without acting on
 * taps.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState

@Composable
fun CropChip(
    suggestionItemState: SuggestionItemState,
    onSuggestionClick: ((SuggestionItemState) -> Unit)?,
) {
    // RoundedCornerShape caps each radius at half the shorter side, so 50 dp gives fully rounded
    // ends on any chip up to 100 dp tall. The same shape is used for the background, the clip and
    // the border.
    val borderRadius = 50f
    // Modifier order matters here. The XSmall padding sits outside the pill, and clip keeps the
    // ripple inside the rounded shape. The Medium padding comes after clickable, so it lies inside
    // the tappable area.
    Row(
        modifier = Modifier
            .padding(horizontal = Padding.XSmall)
            .background(
                color = MaterialTheme.colorScheme.tertiaryContainer,
                shape = RoundedCornerShape(borderRadius.dp)
            )
            .clip(RoundedCornerShape(borderRadius.dp))
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(borderRadius.dp)
            )
            .clickable {
                // With a null callback the chip is still clickable and shows a ripple, but a tap
                // does nothing.
                onSuggestionClick?.invoke(suggestionItemState)
            }
            .padding(horizontal = Padding.Medium, vertical = Padding.Medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot and its spacer appear only when color is non-null; without a color the chip
        // shows the name alone.
        suggestionItemState.color?.let {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(it, CircleShape)
            )
            Spacer(modifier = Modifier.width(Padding.XSmall))
        }

        // The name stays on one line and is cut off with an ellipsis instead of wrapping, so the
        // chip remains a single row tall.
        Text(
            text = suggestionItemState.name, color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleSmall,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
