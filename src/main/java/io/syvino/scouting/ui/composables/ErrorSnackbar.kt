/*
 * Draws a pill-shaped error bar with a tinted error icon, the message and an outlined action
 * button whose click goes straight to the caller's onClick. The bar has no dismiss or timeout
 * logic of its own, so the caller decides when to show or hide it.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.Padding

@Composable
fun ErrorSnackbar(
    buttonMessage: String,
    message: String,
    onClick: () -> Unit,
) {
    // The background is drawn before padding, so it covers the whole pill while the padding only
    // insets the content. zIndex(1f) draws the bar above siblings in the same parent that have a
    // lower z-index.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1E1E), RoundedCornerShape(50.dp))
            .padding(start = Padding.Medium, top = 4.dp, end = 6.dp, bottom = 4.dp)
            .shadow(10.dp, clip = true, shape = RoundedCornerShape(50.dp))
            .zIndex(1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription keeps accessibility services from announcing the icon, so the
        // message text carries the meaning.
        Icon(painterResource(R.drawable.pic_icon_notify_error), contentDescription = null,
            tint = colorResource(R.color.redWarning),
        )
        Spacer(Modifier.width(Padding.Medium))
        // weight(1f) gives the message all the width left after the icon, spacers and button, so
        // long text wraps here and the button stays at the end.
        Text(
            text = message,
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colorScheme.background,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.width(Padding.Medium))
        OutlinedButton(
            onClick = onClick,
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color(0xFF2E2E2E),
                contentColor = MaterialTheme.colorScheme.background
            ),
            border = BorderStroke(1.dp, Color(0xFF3A3A3A)),
            content = {
                Text(
                    text = buttonMessage,
                    style = MaterialTheme.typography.titleSmall
                )
            },
        )
    }
}
