/*
 * Renders one editable issue entry in a list: a rounded header row showing the issue type and
 * title, a text field for the issue description, and a bottom row with a Clear button and, when
 * allowed, an Add button. Every user action leaves through the single onEditIssue callback as an
 * EditIssueIntent, either directly or through the remembered handler objects built here. The typed
 * text lives in local Compose state and is pushed back to the caller from an effect whenever it
 * changes, so the caller learns of edits through intents rather than by passing text in on each
 * recomposition.
 */
package io.syvino.scouting.ui.lazyLists.items.issues

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.syvino.scouting.R
import io.syvino.scouting.ui.lazyLists.items.crop.ClearFocusAction
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.CreateIssuesTranslations
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

@Composable
fun CreateIssueItem(
    index: Int,
    translations: CreateIssuesTranslations,
    canAdd: Boolean,
    item: IssueItemState,
    onEditIssue: (EditIssueIntent) -> Unit
) {
    val commonPadding = Padding.Medium
    val buttonsColor = MaterialTheme.colorScheme.secondary
    val colorScheme = MaterialTheme.colorScheme
    // Used as dp for the header background, its clip and the text field shape, so all three
    // corners match at 12.dp.
    val cornerRadius = 12f
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Background is drawn with the rounded shape and clip is applied before clickable, so the
        // press ripple stays inside the same rounded corners. Padding comes after clickable, so
        // the padded area is also clickable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer,
                    shape = RoundedCornerShape(cornerRadius.dp)
                )
                .clip(shape = RoundedCornerShape(cornerRadius.dp))
                .clickable(onClick = remember(item, onEditIssue) { IssueIntentAction(item, onEditIssue, false) })
                .padding(horizontal = Padding.Large, vertical = commonPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = item.issueType.iconResId),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
            Spacer(Modifier.width(Padding.Small))
            // weight(1f) gives this column all width left between the type icon and the chevron,
            // so long names push neither icon off the row.
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = translations.issueItemTitle,
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    style = MaterialTheme.typography.titleSmall,
                    color = colorScheme.secondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = item.typeDisplayName,
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = "Dropdown",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        Spacer(Modifier.height(Padding.Small))
        val focusManager = LocalFocusManager.current
        // Not keyed, so item.issueText is read only on first composition; later changes to
        // item.issueText do not replace what the field shows. A null issueText starts the field as
        // an empty string.
        val issueText = remember { mutableStateOf(item.issueText ?: "") }
        // Keyed on the current text, so the effect also runs once on first composition and sends
        // the starting value, for example an empty string when issueText was null. Each new value
        // seen at recomposition cancels the previous launch and starts a new one that sends an
        // EditIssueTextIntent with the issue's uuid.
        LaunchedEffect(key1 = issueText.value) {
            onEditIssue(EditIssueIntent.EditIssueTextIntent(item.issueUuid, issueText.value))
        }
        TextField(
            shape = RoundedCornerShape(cornerRadius.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                cursorColor = MaterialTheme.colorScheme.tertiary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                unfocusedLabelColor = MaterialTheme.colorScheme.onBackground
            ),
            value = issueText.value,
            onValueChange = { issueText.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textStyle = MaterialTheme.typography.titleMedium,
            placeholder = { Text(translations.issueItemTextHolder) },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(focusManager) { ClearFocusAction(focusManager, 1) }),
            maxLines = 2
        )
        Spacer(Modifier.height(Padding.Small))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(50.dp))
                    .clickable(onClick = remember(item, onEditIssue) { IssueIntentAction(item, onEditIssue, true) })
                    .padding(Padding.Small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Clear",
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = translations.issueItemClearTitle,
                    color = buttonsColor,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The Add button and its LocalContext read are composed only while canAdd is true, so
            // when it is false there is no Add target at all, not just a disabled one.
            if (canAdd) {
                val context = LocalContext.current
                Row(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(50.dp))
                        .clickable(
                            onClick = remember(index, onEditIssue, context) {
                                AddIssueClickHandler(index, onEditIssue, context)
                            }
                        )
                        .padding(Padding.Small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.add_icon_small),
                        contentDescription = "Add",
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = translations.issueItemAddTitle,
                        color = buttonsColor,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}
