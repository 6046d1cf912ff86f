/*
 * A Compose screen for picking a field. It draws a header row with a tappable cancel text on the
 * left and a centered title, then the list of fields below it. It holds no state of its own: all
 * text and the field list come from SelectFieldScreenState. Taps are passed straight to the two
 * callbacks, with the list deciding what value goes to onSelectCallback.
 */
package io.syvino.scouting.ui.fields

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

import io.syvino.scouting.ui.lazyLists.SelectFieldList
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldScreenState

@Composable
fun SelectFieldScreen(
    state: SelectFieldScreenState,
    onSelectCallback:(Any)-> Unit,
    onCancelCallback: () -> Unit
) {

    // Padding is horizontal only; the vertical gaps come from the Spacers inside the column.
    Column (
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = Padding.Large, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(Padding.Small))
        // All three children have weight 1f, so each gets a third of the width; on a 360dp-wide
        // row each slot is 120dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // clip comes before clickable so the press ripple is bounded by the 50dp rounded
                // shape. maxLines 1 with an ellipsis keeps a long cancel label inside its third.
                Text(
                    text = state.cancelTitle,
                    modifier = Modifier.clip(RoundedCornerShape(50.dp)).clickable { onCancelCallback() },
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The title is centered within the middle third and sets no maxLines, so a long title
            // wraps onto more lines instead of spilling into the side slots.
            Text(
                text = state.screenTitle,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // Empty slot that balances the cancel button so the title stays centered
            Box(
                modifier = Modifier.weight(1f),
            )
        }

        Spacer(modifier = Modifier.height(Padding.Medium))
        // The list receives the fields and the select callback unchanged, and each tap reports
        // back through onSelectCallback.
        SelectFieldList(state.fields, onSelectCallback)

    }
}
