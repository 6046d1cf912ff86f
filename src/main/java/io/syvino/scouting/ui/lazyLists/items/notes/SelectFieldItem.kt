/*
 * Draws one tappable field row for a list: a square thumbnail built from the field's raster image
 * URL and geometry, the field name and area, and a check icon while the field is selected. The row
 * keeps no state of its own. All displayed values come from the passed FieldItemState, and a tap
 * hands that same state back through onFieldClick.
 */
package io.syvino.scouting.ui.lazyLists.items.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.RasteredImageViewWithBorder
import io.syvino.scouting.ui.theme.ItemHeight
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.select_field.SelectFieldItemState

import org.json.JSONObject

/**
 * Selection is read-only here. isSelected only chooses whether the icon is drawn, so the caller
 * must produce a new state for the check mark to change.
 */
@Composable
fun SelectFieldItem(
    state: SelectFieldItemState.FieldItemState,
    onFieldClick: (SelectFieldItemState.FieldItemState) -> Unit
) {
    Row(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .clickable(onClick = { onFieldClick(state) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed square, ItemHeight on each side, clipped to the medium shape. The surfaceContainer
        // background shows through wherever the image leaves gaps.
        Box(
            modifier = Modifier
                .size(ItemHeight)
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surfaceContainer),
            contentAlignment = Alignment.TopStart
        ) {
            // fieldGeom must be the text of a JSON object. The JSONObject constructor throws
            // JSONException otherwise, and parsing repeats on every recomposition.
            RasteredImageViewWithBorder(
                state.fieldNdviUrl, JSONObject(state.fieldGeom)
            )
        }
        // weight(1f) takes all width left after the thumbnail and icon, so the check icon stays
        // against the end edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Padding.Medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.fieldName,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = state.fieldArea,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // No space is reserved when unselected, so the text column widens by the icon's width.
        if (state.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.check_circle_24dp_e3e3e3_fill1_wght400_grad0_opsz24),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
