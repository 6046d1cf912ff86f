/*
 * Shows the issue types as tappable rows, each an icon followed by the type's display name, with
 * dividers between rows. It uses a plain Column instead of a lazy list, so every row is composed
 * at once. A tap passes the chosen IssueTypeState back through onSelectIssue.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState

@Composable
fun SelectIssueList(
    items: List<IssueTypeState>,
    onSelectIssue: (IssueTypeState) -> Unit
) {
    // XLarge vertical padding frames the whole block. Horizontal padding is zero, so rows and
    // their tap areas span the full width.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 0.dp, vertical = Padding.XLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the row modifier, clip comes before clickable so the press ripple follows the medium
        // shape. Padding comes after clickable, so the padded area is part of the touch target.
        items.forEachIndexed { index, option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { onSelectIssue(option) }
                    .padding(Padding.Medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has a null contentDescription, and the text beside it carries the issue
                // type's name.
                Icon(
                    modifier = Modifier.size(IconSizes.IconSize),
                    painter = painterResource(option.issueType.iconResId),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                )

                Spacer(modifier = Modifier.width(Padding.Medium))

                Text(
                    text = option.typeDisplayName,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }

            // No divider after the last entry
            if (index != items.size - 1) {
                // For three items, indexes 0 and 1 get a divider and index 2 does not. A single
                // item gets no divider, and an empty list draws nothing.
                DividerItem(padding = 36.dp)
            }
        }

    }
}
