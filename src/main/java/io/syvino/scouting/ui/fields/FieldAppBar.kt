/*
 * Builds the Material 3 top bar for the fields screen, with a translated title and action icons:
 * an optional map button and an overflow button that opens a sort menu. The bar keeps the menu's
 * open or closed flag in its own remembered state, so callers never manage it. SortOptionsMenu
 * gets that flag, a dismiss callback that clears it, the options state, and a lambda that forwards
 * each chosen item to onMenuItemClick.
 */
package io.syvino.scouting.ui.fields

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.DropSubItemModel
import io.syvino.scouting.ui.composables.SortOptionsMenu
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsOptionsState
import io.syvino.scouting.ui.viewModels.states.fields_screen.FieldsScreenTranslations

@ExperimentalMaterial3Api
@Composable
fun FieldsAppBar(
    optionsState: FieldsOptionsState,
    translations: FieldsScreenTranslations,
    onSearchClick: () -> Unit,
    onNavigationClick: (() -> Unit)?,
    onMenuItemClick: (DropSubItemModel) -> Unit
) {
    // remember keeps the flag across recompositions, and it starts at false again only when the
    // bar leaves composition; writing to it recomposes the bar so SortOptionsMenu sees the new
    // value.
    var fieldsSortMenuExpanded by remember { mutableStateOf(false) }
    TopAppBar(
        title = {
            Text(
                translations.fieldScreenTitle,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineLarge
            )
        },
        actions = {
            if (onNavigationClick != null) {
                // The map button is shown only when a callback is supplied; passing null removes
                // the button rather than disabling it.
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_maps_map),
                        contentDescription = stringResource(id = R.string.map_view),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
            }

            IconButton(
                onClick = {
                    fieldsSortMenuExpanded = true
                }
            ) {
                // Tapping this icon only sets the flag to true; the dismiss lambda passed to
                // SortOptionsMenu is the path that sets it back to false.
                Icon(
                    painter = painterResource(id = R.drawable.ic_more_vert),
                    contentDescription = stringResource(id = R.string.filter_options),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            SortOptionsMenu(
                fieldsSortMenuExpanded,
                { fieldsSortMenuExpanded = false },
                optionsState,
                { onMenuItemClick(it) }
            )
        }
    )
}
