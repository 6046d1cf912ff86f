/*
 * Renders a full-screen issue editor from a CreateIssuesScreenState and keeps no state of its own.
 * Every label comes from state.translations, and every tap is passed up through onDismiss,
 * onSaveCallback or onEditIssue. Data flows down into a three-slot header, then into either
 * CreateIssuesList or an empty-state add row. Added or edited issues appear only after the owner
 * of onEditIssue passes in a new state with updated issues.
 */
package io.syvino.scouting.ui.issues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.lazyLists.CreateIssuesList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesScreenState

/**
 * Header row with cancel, title and save, then either the issue list or a single add row. The
 * items' intents go to onEditIssue; the add row sends AddIssueIntent.
 */
@Composable
fun CreateIssuesScreen(
    state: CreateIssuesScreenState,
    onEditIssue: (EditIssueIntent) -> Unit,
    onDismiss: () -> Unit,
    onSaveCallback: () -> Unit) {
    // The background is painted over the full screen, and children stack from the top-left, so
    // short content leaves empty space below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Padding.Small))
        // Each of the three children has weight(1f), so each gets an equal third of the padded
        // width. For example, a 300dp inner width gives each slot 100dp. This keeps the title
        // centred however long the cancel and save labels are.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Padding.Large, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .let {
                        it
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // clip comes before clickable in the chain, so the press ripple is drawn inside
                // the rounded pill shape rather than as a rectangle around the text.
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp)).clickable {
                            onDismiss()
                        },
                    text = state.translations.cancelTitle,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
            // The title sits in the middle third with centred text, so a long title wraps within
            // that slot instead of pushing the side labels.
            Text(
                text = state.translations.screenTitle,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onBackground
            )
            // CenterEnd pushes the save label to the right edge of its third, mirroring cancel on
            // the left.
            Box(
                contentAlignment = Alignment.CenterEnd,
                modifier = Modifier
                    .weight(1f)
            ) {
                // textAlign End keeps wrapped lines of a long save label flush right, and the
                // clip-then-clickable order again bounds the ripple.
                Text(
                    text = state.translations.saveTitle,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier
                        .clip(RoundedCornerShape(50.dp))
                        .clickable {
                            onSaveCallback()
                        },
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.End
                )
            }
        }
        Spacer(modifier = Modifier.height(Padding.XLarge))

        // An empty issues list shows only the add row. Any non-empty list is handed to
        // CreateIssuesList, and this screen then draws no add row of its own.
        if (state.issues.isNotEmpty()) {
            CreateIssuesList(
                translations = state.translations,
                items = state.issues,
                onEditIssues = onEditIssue
            )
        } else {
            // This row is shown only when the list is empty. It sends AddIssueIntent, and its
            // clickable has no indication, so tapping it shows no ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Padding.Small)
                    .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onEditIssue(EditIssueIntent.AddIssueIntent) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = "Add"
                )
                // Fixed 4dp gap between the add icon and its label.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = state.translations.issueItemAddTitle,
                    style = MaterialTheme.typography.titleMedium,

                    color = MaterialTheme.colorScheme.onBackground
                )
            }
            // This bottom gap is part of the empty branch only, so it disappears once the list is
            // shown.
            Spacer(modifier = Modifier.height(Padding.Large))
        }
    }
}
