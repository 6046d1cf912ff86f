/*
 * Draws a tappable chip that shows one polygon's area in hectares and can remove that polygon
 * through undoPolygonRemoval. A tap only stores the chip's index in selectedState. The effect
 * restarts whenever the shared effectKey changes, and only the chip whose index matches removes
 * its polygon, records it on the undo stack and resets the selection to -1. Removal therefore
 * needs effectKey set to true after the tap.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mapbox.geojson.Point
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

@Composable
fun PolygonAreaChip(
    effectKey: MutableState<Boolean>,
    polygons: SnapshotStateList<List<Point>>,
    index: Int,
    undoStack: SnapshotStateList<UndoableOperation>,
    selectedState: MutableState<Int>,
    fragment: DrawFieldsFragment,
    area: Double
) {
    // Keyed on effectKey alone, so a tap does not start removal. When the flag goes from false to
    // true, the selected chip removes its polygon. undoPolygonRemoval then sets the flag back to
    // false, which relaunches the effect with the selection already at -1, so nothing more
    // happens.
    LaunchedEffect(key1 = effectKey.value) {
        // Only the chip that was tapped removes its polygon, then clears the tapped index.
        if (selectedState.value == index) {
            undoPolygonRemoval(effectKey, polygons, index, undoStack)
            // The selection is cleared only when the pending flag was consumed, meaning the
            // removal really happened.
            if (!effectKey.value) selectedState.value = -1
        }
    }

    val sizeModifier = Modifier.height(32.dp).width(95.dp)
    val dp = 16
    // Border and background share the grey colour and the 16.dp corner radius, so the chip reads
    // as one rounded 95 by 32 dp shape.
    val borderModifier = sizeModifier.border(1.dp, colorResource(R.color.grey), RoundedCornerShape(dp.dp))
    val backgroundModifier = borderModifier.background(colorResource(R.color.grey), RoundedCornerShape(dp.dp))

    val clickableModifier = backgroundModifier.clickable(
        onClick = {
            selectedState.value = index
        }
    )
    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ruler),
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .size(24.dp)
                .graphicsLayer(rotationZ = 90f).align(Alignment.CenterVertically),
            tint = colorResource(R.color.darkGray)
        )

        Text(
            // Area is given in square metres; 10000 m² make one hectare
            text = fragment.addFieldsViewModel.formatArea(ha = area / 10000),
            style = TextStyle(fontSize = 13.sp),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .alignByBaseline(), color = colorResource(R.color.darkGray)
        )
    }
}
