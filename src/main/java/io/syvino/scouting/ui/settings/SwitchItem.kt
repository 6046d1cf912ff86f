/*
 * Renders one labelled toggle row, with the title on the left and a switch that shows
 * switchChecked. The switch keeps no state of its own, so it moves only when the caller recomposes
 * with a new switchChecked.
 */
package io.syvino.scouting.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.syvino.scouting.ui.theme.Padding

@Composable
fun SwitchItem(
    switchChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: String,
    trackColor: Color
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Row(
            modifier = Modifier
                .padding(
                    start = Padding.Large,
                    top = Padding.Small,
                    end = Padding.Large,
                    bottom = Padding.Small,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // weight(1f) gives the text all the width the switch leaves, which keeps the switch at
            // the row's end even when the title is short.
            Text(title, modifier = Modifier.weight(1f))
            Switch(
                switchChecked,
                { onCheckedChange(!switchChecked) },
                modifier = Modifier.height(32.dp),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = trackColor,
                )
            )
        }
    }
}
