/*
 * Renders one issue as a row in an editing list, with a fixed-size badge showing the issue type's
 * icon, then the type name and an optional note, then an optional delete button. The row reads
 * only from the IssueItemState it is given and reports removal only through onRemove, so its only
 * state is the remembered click handler. Passing null for onRemove leaves the button out.
 */
package io.syvino.scouting.ui.lazyLists.items.issues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

/**
 * A null onRemove means no delete control is composed at all, rather than a disabled one.
 */
@Composable
fun EditIssueItem(
    item: IssueItemState,
    onRemove: (() -> Unit)?,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The 40dp square keeps every badge the same size whatever the icon's own size, and
        // centres the icon inside it.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = MaterialTheme.colorScheme.errorContainer,
                    MaterialTheme.shapes.medium
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(item.issueType.iconResId),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error
            )
        }

        Spacer(Modifier.width(Padding.Medium))

        // weight(1f) gives the text column whatever width is left after the badge, spacer and
        // delete button, so long note text wraps instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {

            Text(
                text = item.typeDisplayName,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center
            )

            // The note line is skipped when issueText is null and also when it is empty or only
            // whitespace, so no blank gap appears under the title.
            item.issueText?.let { text ->
                if (text.isNotBlank()) {
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }

        onRemove?.let { remove ->
            val onRemoveRemember = remember(remove) { { remove() } }
            IconButton(
                onClick = onRemoveRemember
            ) {
                Icon(
                    painter = painterResource(R.drawable.delete_24px),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
        }
    }
}
