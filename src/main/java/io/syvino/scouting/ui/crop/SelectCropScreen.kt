/*
 * Renders a full-screen crop picker: a header row with a tappable cancel label and a centred
 * title, then a search bar and the crop list, all labels and items coming from
 * SelectCropScreenState. The search text is kept in local remembered state; each keystroke updates
 * it and is also forwarded to onQueryChanged, so the caller can produce a new state.cropList that
 * recomposes the list.
 */
package io.syvino.scouting.ui.crop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.syvino.scouting.ui.composables.SearchBar
import io.syvino.scouting.ui.lazyLists.SelectCropList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.select_crop.SelectCropScreenState

/**
 * Reports user actions only through the three callbacks, and never changes state itself.
 */
@Composable
fun SelectCropScreen(
    state: SelectCropScreenState,
    onQueryChanged: (String) -> Unit,
    onSelectCallback: (String) -> Unit,
    onCancelCallback: () -> Unit
) {
   // Fills the screen with the theme background and stacks the header, search bar and list from
   // the top.
   Column(
       modifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colorScheme.background),
       verticalArrangement = Arrangement.Top,
       horizontalAlignment = Alignment.Start,
   ) {
      // Small gap above the header.
      Spacer(modifier = Modifier.height(Padding.Small))

      // The three children each take weight(1f), so each gets one third of the row after the Large
      // horizontal padding. The title therefore stays centred whatever the cancel text's length.
      // Without the trailing empty Box, the title would take the right half instead.
      Row(
         modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = Padding.Large),
         horizontalArrangement = Arrangement.Start,
         verticalAlignment = Alignment.Top
      ) {
         // Confines the cancel label to the left third; with maxLines 1, softWrap false and
         // ellipsis, a long label is cut off rather than pushing into the title's slot.
         Box(
            modifier = Modifier
             .weight(1f),
            contentAlignment = Alignment.TopStart
         ) {
            /* cancel button */
            Text(
               modifier = Modifier
                .clip(shape = RoundedCornerShape(50.dp))
                .clickable { onCancelCallback() },
               text = state.cancelText,
               color = MaterialTheme.colorScheme.onBackground,
               fontWeight = FontWeight.Normal,
               style = MaterialTheme.typography.titleMedium,
               overflow = TextOverflow.Ellipsis,
               softWrap = false,
               maxLines = 1,
            )
         }

         /* screen title */
         Text(
            modifier = Modifier
             .weight(1f),
            text = state.screenTitle,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
         )

         /* empty box for alignment purposes */
         Box(modifier = Modifier.weight(1f))
      }

      // Separates the header from the search bar.
      Spacer(modifier = Modifier.height(Padding.XLarge))

      /* search crop bar */
      var queryText by remember {
         // Starts empty whenever the screen enters composition; remember keeps the text across
         // recompositions but not across a configuration change.
         mutableStateOf("")
      }
      // The positional Modifier and Padding.Medium after named arguments compile only while
      // those named arguments sit in their declared order, so reordering SearchBar's parameters
      // breaks this call.
      SearchBar(
         placeholderText = state.searchText,
         queryText = queryText,
         onQueryTextChanged = {
            queryText = it
            onQueryChanged(it)
         },
         Modifier,
         Padding.Medium
      )

      /* list of crops */
      SelectCropList(
         items = state.cropList,
         horizontalPadding = Padding.Large,
         onSelectCrop = onSelectCallback
      )
   }
}
