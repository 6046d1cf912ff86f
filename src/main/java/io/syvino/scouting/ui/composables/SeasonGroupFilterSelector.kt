/*
 * Renders a tappable, full-width card that shows a group name above a season name, with a calendar
 * icon on the left and a down-arrow icon on the right. Tapping anywhere on the card calls onClick.
 * It keeps no state of its own: the caller supplies both labels and decides what the tap does.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding

@Composable
fun SeasonGroupFilterSelector(
    groupName: String,
    seasonName: String,
    onClick: () -> Unit,
) {
    // The Card overload that takes onClick makes the whole card surface clickable. The outer
    // padding leaves large margins on both sides and the top, but only a small one below.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Padding.Large,
                end = Padding.Large,
                top = Padding.Large,
                bottom = Padding.XSmall
            ),
        border = BorderStroke(1.6.dp, MaterialTheme.colorScheme.outline),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
        ),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = Padding.XLarge, vertical = Padding.Large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks both icons as decorative, so accessibility services
            // read only the two lines of text.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_calendar_month_24),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
            // weight(1f) lets the column fill the width between the two icons, which keeps the
            // arrow at the right edge however short the names are.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Padding.Medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The group name is bold at titleMedium and sits above the season name at
                // normal-weight titleSmall, so the group reads as the main label.
                Text(
                    text = groupName,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = seasonName,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Normal
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down_24),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
