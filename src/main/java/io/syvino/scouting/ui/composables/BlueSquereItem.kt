/*
 * Shows a fixed-size clickable tile with a white zoom icon above a caption, on the blue_text
 * colour with extra-large rounded corners. When visible is false the function emits nothing, so
 * the tile takes no space and cannot be clicked.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

@Composable
fun BlueSquareView(visible: Boolean, text: String, onClick: () -> Unit) {
    if (visible) {
        Box(
            modifier = Modifier
                .width(128.dp)
                .height(120.dp)
                .clickable(onClick = { onClick() })
                .background(color = colorResource(id = R.color.blue_text), MaterialTheme.shapes.extraLarge),
            contentAlignment = Alignment.Center
        ) {
            Column (verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_zoom),
                    contentDescription = "zoom",
                    modifier = Modifier.size(36.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.height(Padding.XXLarge))
                // Long captions wrap and are centred line by line within the 128 dp wide tile.
                Text(text = text, color = Color.White
                , textAlign = TextAlign.Center
                    , style = MaterialTheme.typography.titleSmall)
            }

        }
    }

}
