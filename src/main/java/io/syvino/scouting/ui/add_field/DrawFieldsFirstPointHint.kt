/*
 * Draws a fixed-size tooltip card that prompts the user to place the first point of a field
 * boundary. A white icon sits above centred prompt text read from the translated strings state.
 * The card keeps no state of its own.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

/**
 * strings supplies the prompt text and is the same translated state type the boundary button
 * reads.
 */
class DrawFieldsFirstPointHint(private val strings: TranslateAddFieldsState) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The box is fixed at 128 by 120 dp and centres its column, so the icon, the gap and the
        // text must fit inside that area.
        Box(
            modifier = Modifier
                .width(128.dp)
                .height(120.dp)
                .background(
                    color = colorResource(id = R.color.tooltip_accent),
                    shape = MaterialTheme.shapes.extraLarge
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content description is a fixed English label, independent of the translated
                // prompt below it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_select_24),
                    contentDescription = "select",
                    modifier = Modifier.size(36.dp),
                    tint = Color.White
                )
                // Padding.Large keeps the icon apart from the prompt text.
                Spacer(modifier = Modifier.height(Padding.Large))
                // Centre alignment keeps wrapped lines of a long translation centred under the
                // icon.
                Text(
                    text = strings.firstPointDrawText,
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
