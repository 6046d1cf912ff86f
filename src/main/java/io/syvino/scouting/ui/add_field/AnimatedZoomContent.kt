/*
 * Draws a tappable zoom badge: a rounded, translucent box holding a white zoom icon above the
 * localized zoom text. Tapping anywhere in the box sets the shared zoom state back to its default
 * through ResetZoomAction. The zoom state is shared with the map style code, so changing it here
 * moves the map.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

internal class AnimatedZoomContent(
    private val zoomState: MutableDoubleState,
    private val translateState: TranslateAddFieldsState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here: the padding is applied before clickable and background. For
        // example, the 148x140 dp size minus 8 dp on each side leaves a 132x124 dp area that takes
        // the tap and shows the rounded background.
        Box(
            modifier = Modifier
                .width(148.dp)
                .height(140.dp)
                .padding(8.dp)
                .clickable(onClick = remember { ResetZoomAction(zoomState) })
                .background(color = colorResource(id = R.color.black_12), shape = MaterialTheme.shapes.extraLarge),
            contentAlignment = Alignment.Center
        ) {
            // This single white color is used both as the icon tint and as the text color, so both
            // stay in step.
            val shadowColor = Color.White
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_zoom_white),
                    contentDescription = "zoom",
                    modifier = Modifier.size(36.dp),
                    tint = shadowColor,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The label comes from the translate state, so it follows the app's translations
                // rather than a fixed string.
                Text(
                    text = translateState.zoomText,
                    textAlign = TextAlign.Center,
                    color = shadowColor,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
    }
}
