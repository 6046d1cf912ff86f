/*
 * Renders an issue picker: a header row with a tappable cancel label and a centred title, then a
 * list of issues, all drawn from the passed SelectIssuesScreenState. The composable keeps no state
 * of its own and hands user actions straight out. Tapping the cancel label calls onCancelCallback,
 * and a selection from the list is passed on to onSelectCallback.
 */
package io.syvino.scouting.ui.issues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.lazyLists.SelectIssueList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.issues.SelectIssuesScreenState

@Composable
fun SelectIssueScreen(
    state: SelectIssuesScreenState,
    onSelectCallback: (Any?) -> Unit,
    onCancelCallback: () -> Unit
) {
    // Vertical padding is zero, so the only gap above the header is the small Spacer below.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(
                horizontal = Padding.Large,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Padding.Small))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // All three row children use weight 1f and so take a third of the width each. The
            // empty Box at the end mirrors this slot, which keeps the title centred on the screen
            // rather than in the leftover space.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Clipping before clickable gives the touch ripple the rounded shape. Ellipsis
                // with one line keeps a long cancel label inside its third.
                Text(
                    text = state.cancelTitle,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable { onCancelCallback() }
                )
            }
            Text(
                text = state.screenTitle,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
            Box(modifier = Modifier.weight(1f))
        }
        // Whatever value SelectIssueList gives its lambda is passed to onSelectCallback unchanged,
        // typed only as Any?.
        SelectIssueList(state.issues) {
            onSelectCallback(it)
        }
    }
}
