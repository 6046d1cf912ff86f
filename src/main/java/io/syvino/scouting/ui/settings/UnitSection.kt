/*
 * Renders a settings card with a language row and a unit-system row, each opening a dropdown of
 * choices when tapped anywhere on the row. Choices are not stored here: picking a language passes
 * its tag to onLangClick, and picking a unit system passes its position in unitList to
 * onUnitSystemClick, so the caller handles persistence. The language row shows a locally
 * remembered tag that is updated on each pick, so its label changes at once. The unit row reads
 * its label from translationsState on every recomposition, so it changes only when the caller
 * supplies new translations. Each dropdown's open state is a remembered boolean that a row click
 * sets to true and that dismissal or selection sets back to false.
 */
package io.syvino.scouting.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DividerItem
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations
import java.util.Locale

/**
 * langList holds language tags, each passed to Locale as its language. unitList holds display
 * names whose order must match the indices the caller expects in onUnitSystemClick.
 */
@Composable
fun UnitSection(
    onLangClick: (
        String
    ) -> Unit,
    onUnitSystemClick: (
        Int
    ) -> Unit,
    langList: List<String>,
    unitList: List<String>,
    translationsState: SettingsScreenTranslations,
) {
    // These flags feed DropdownMenu.expanded: true shows the menu and false hides it.
    val languageDropdownExpandedState = remember { mutableStateOf(false) }
    // remember without keys keeps its value across recompositions, so this takes languageNameTitle
    // only on first composition. A later change to translationsState does not reset it.
    val languageNameState = remember { mutableStateOf(translationsState.languageNameTitle) }
    val unitDropdownExpandedState = remember { mutableStateOf(false) }
    val unitNameState = remember { mutableStateOf(translationsState.unitNameTitle) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceContainer,
                shape = AppShapes.large
            )
    ) {
        Text(
            translationsState.unitSystemTitle,
            Modifier.padding(
                start = Padding.Large,
                top = Padding.Medium
            ),
            color = MaterialTheme.colorScheme.secondary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
        // clickable comes before padding, so the whole row, padding included, is the tap target
        // that opens the language menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { languageDropdownExpandedState.value = true }
                .padding(
                    horizontal = Padding.Medium,
                    vertical = Padding.Medium
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.globe),
                contentDescription = translationsState.languageTitle,
                modifier = Modifier.size(IconSizes.IconSize),
                tint = MaterialTheme.colorScheme.secondary
            )
            Spacer(Modifier.width(Padding.Small))
            // The label gets 60% and the value box 40% of the width left after the icons and
            // spacers. Long names therefore wrap within their share instead of pushing the
            // trailing icon out of the row.
            Text(
                translationsState.languageTitle,
                modifier = Modifier.weight(0.6f),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.width(Padding.Small))
            // The DropdownMenu sits inside this box, so it pops up anchored to the value area at
            // the right end of the row.
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The tag is shown as the language's own name in that language, with its first
                // letter titlecased by that language's rules. For example, "fr" gives "français"
                // from Java, which is shown as "Français".
                Text(
                    Locale(languageNameState.value).getDisplayName(Locale(languageNameState.value))
                        .replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale(languageNameState.value)) else it.toString()
                        },
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium
                )
                DropdownMenu(
                    expanded = languageDropdownExpandedState.value,
                    onDismissRequest = { languageDropdownExpandedState.value = false }
                ) {
                    // Each item names its language in that language, but capitalizes with the
                    // locale of the currently selected tag. On click, the callback runs first,
                    // then the local tag updates so the row label changes without waiting for the
                    // caller, and then the menu closes.
                    langList.forEach { languageTag ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    Locale(languageTag).getDisplayName(Locale(languageTag))
                                        .replaceFirstChar {
                                            if (it.isLowerCase()) it.titlecase(
                                                Locale(languageNameState.value)
                                            ) else it.toString()
                                        },
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            onClick = {
                                onLangClick(languageTag)
                                languageNameState.value = languageTag
                                languageDropdownExpandedState.value = false
                            })
                    }
                }
            }
            Spacer(Modifier.width(Padding.Small))
            // This trailing icon has no size modifier, so Icon's default sizing applies instead of
            // IconSizes.IconSize, which fixes the leading icon.
            Icon(
                painter = painterResource(id = R.drawable.minus),
                contentDescription = "select",
                modifier = Modifier.padding(
                    end = Padding.Small
                ),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
        DividerItem(0.dp)
        // Same layout as the language row; tapping anywhere on it opens the unit menu.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { unitDropdownExpandedState.value = true }
                .padding(
                    horizontal = Padding.Medium,
                    vertical = Padding.Medium
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.globe),
                contentDescription = translationsState.unitSystemTitle,
                modifier = Modifier.size(IconSizes.IconSize),
                tint = MaterialTheme.colorScheme.secondary
            )
            Spacer(Modifier.width(Padding.Small))
            Text(
                translationsState.unitSystemTitle,
                modifier = Modifier.weight(0.6f),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.width(Padding.Small))
            // For example, a unitNameTitle of "Metric: km, kg" shows "Metric". A title with no
            // colon is shown whole, and an empty title gives an empty label, because split returns
            // a single empty element.
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Only the part before the first colon is shown
                Text(
                    translationsState.unitNameTitle.split(":")[0],
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.End
                )
                DropdownMenu(
                    expanded = unitDropdownExpandedState.value,
                    onDismissRequest = { unitDropdownExpandedState.value = false }
                ) {
                    // Items appear in unitList order and the click reports only the index, so
                    // choosing the second entry calls onUnitSystemClick(1). The menu then closes
                    // in the same click.
                    unitList.forEachIndexed { index, unitSystem ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    unitSystem,
                                    color = MaterialTheme.colorScheme.onBackground
                                )
                            },
                            onClick = {
                                onUnitSystemClick(index)
                                unitNameState.value = "${unitList[index]}:"
                                unitDropdownExpandedState.value = false
                            })
                    }
                }
            }
            Spacer(Modifier.width(Padding.Small))
            Icon(
                painter = painterResource(id = R.drawable.minus),
                contentDescription = "select",
                modifier = Modifier.padding(
                    end = Padding.Small
                ),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}
