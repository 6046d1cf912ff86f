/*
 * Draws a bordered, rounded card for one crop from a CropItemState. The top row holds a colour
 * dot, the crop name, an optional variety line and an optional calendar icon. A divider follows,
 * then a row showing planting and harvest dates side by side. Labels come from
 * CropInfoTranslations and values from the state. The only interaction is the calendar icon, which
 * hands the whole item state back through onCalendarClick; everything else only displays data.
 */
package io.syvino.scouting.ui.lazyLists.items.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.field_details.CropItemState
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations

/**
 * The calendar icon appears only when showCalendarIcon is true and onCalendarClick is non-null, so
 * callers control it with both arguments.
 */
@Composable
fun CropInfoItem(
    translations: CropInfoTranslations,
    itemState: CropItemState,
    showCalendarIcon: Boolean,
    onCalendarClick: ((CropItemState) -> Unit)?,
) {
    // Modifier order matters here. Background and clip share the large shape, so the fill and the
    // children stay inside the rounded corners. The border is drawn next, and padding comes last,
    // so it insets the content but not the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background, shape = MaterialTheme.shapes.large)
            .clip(MaterialTheme.shapes.large)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = MaterialTheme.shapes.large,
            )
            .padding(horizontal = Padding.XLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A zero-width spacer 70.dp tall sets the row's minimum height, so the header keeps
            // the same height whether or not the variety line is shown.
            Spacer(modifier = Modifier.height(70.dp))

            // crop color dot, placeholder: white
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color = itemState.color ?: Color.White,
                        shape = CircleShape
                    )
            )

            Spacer(modifier = Modifier.width(Padding.Medium))

            // weight(1f) gives the name column all the width left after the dot and spacer, which
            // pushes the calendar icon to the right end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // name
                Text(
                    text = itemState.name,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // The variety line is left out entirely when null rather than drawn empty. It is
                // capped at one line with an ellipsis, while the name above has no line limit.
                if (itemState.variety != null) {
                    Text(
                        text = itemState.variety,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.tertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            // The flag alone is not enough; without a callback no icon is drawn.
            if (showCalendarIcon && onCalendarClick != null) {
                // remember keeps one MutableInteractionSource across recompositions. With
                // indication = null, taps still reach onClick but show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onCalendarClick(itemState) }
                        ),
                    painter = painterResource(R.drawable.crop_calendar_icon),
                    contentDescription = "Calendar Icon",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        }
        DividerItem()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This uses the same 70.dp height floor as the header row, so both halves of the card
            // have matching minimum heights.
            Spacer(modifier = Modifier.height(70.dp))
            Icon(
                painter = painterResource(R.drawable.sowing_icon),
                contentDescription = "Calendar Icon",
                tint = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.width(Padding.Small))
            // Each date column takes weight(1f), so planting and harvest split the width left
            // after the icon equally.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label and the value both turn tertiary when plantingDate is null, which
                // mutes the whole column. With null, plantingDatePlaceholder is drawn in tertiary;
                // with a set date, that string is drawn in onBackground.
                Text(
                    text = translations.plantingDate,
                    color = if (itemState.plantingDate == null) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onBackground,
                    fontSize = 13.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(Padding.XSmall))
                // Falls back to plantingDatePlaceholder when no planting date is set.
                Text(
                    text = itemState.plantingDate ?: itemState.plantingDatePlaceholder,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    color = if (itemState.plantingDate == null) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onBackground,
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The harvest column mirrors the planting one, with its colours keyed on
                // harvestDate being null.
                Text(
                    text = translations.harvestDate,
                    color = if (itemState.harvestDate == null) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onBackground,
                    fontSize = 13.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(Padding.XSmall))
                // Unlike the planting value, this text is centre-aligned. Since the Text is only
                // as wide as its content, the alignment shows only when the value wraps onto
                // several lines.
                Text(
                    text = itemState.harvestDate ?: itemState.harvestDatePlaceholder,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    color = if (itemState.harvestDate == null) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
