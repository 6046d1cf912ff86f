/*
 * Displays one issue as a read-only row, with a 40dp badge holding the issue type's icon tinted in
 * the error colour, followed by the type name and, when present, the issue's note text. It takes
 * only an IssueItemState and exposes no callbacks, so any click handling must be added by the
 * caller around it.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

@Composable
fun IssueItem(
    item: IssueItemState
) {

    // Unlike the editing row, this one paints the theme background colour, so it is opaque over
    // whatever container holds it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    color = MaterialTheme.colorScheme.errorContainer,
                    shape = MaterialTheme.shapes.medium
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(item.issueType.iconResId),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error
            )
        }

        val labelText = item.issueText

        Spacer(Modifier.width(Padding.Medium))

        // fillMaxWidth is enough here because nothing follows the column in the row, so it takes
        // the width left after the badge and spacer.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {

            Text(
                text = item.typeDisplayName,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleSmall,
                textAlign = TextAlign.Center
            )

            // Null, empty and whitespace-only notes all skip the second line, leaving only the
            // title beside the badge.
            labelText?.let { text ->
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
    }
}
