/*
 * Draws a map pin for an issue: a shadow under a layered pin whose glyph is the drawable id passed
 * as issueId, with both parts tinted by timestamp. When flags is true, the pin animates from
 * -12.dp to -30.dp and the shadow grows from 24.dp to 36.dp and shows a small coloured dot, so the
 * pin looks lifted. IssueAnnotation holds the raised flag and passes it down, while PinShadow
 * keeps its own size animation.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.syvino.scouting.R

@Composable
fun IssueAnnotation(issueId: Int, timestamp: Color, flags: Boolean = false) {

    // Toggling flags changes the target, so the pin slides between heights instead of jumping. A
    // negative y moves it up.
    val pinOffset by animateDpAsState(
        targetValue = if (flags) (-30).dp else (-12).dp,
        label = "PinOffset"
    )

    // The 30.dp top padding equals the largest upward pin offset. BottomCenter puts the pin and
    // shadow on the same bottom edge and centre line before the offset is applied.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(top = 30.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {

        // shadow
        PinShadow(
            enabled = flags,
            modifier = Modifier.zIndex(0f),
            color = timestamp
        )

        // pin
        PinIconLayer(
            modifier = Modifier.zIndex(1f),
            offsetY = pinOffset,
            color = timestamp,
            iconRes = issueId
        )
    }
}

/**
 * Stacks three centred icons and shifts the whole stack by offsetY. Later children draw on top, so
 * the order gives a white base, then the shape in color, then the white glyph.
 */
@Composable
fun PinIconLayer(modifier: Modifier, offsetY: Dp, color: Color, iconRes: Int) {
    Box(
        modifier = modifier.offset(y = offsetY),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.pin_base),
            contentDescription = null,
            tint = Color.White
        )
        Icon(
            painter = painterResource(R.drawable.pin_shape),
            contentDescription = null,
            tint = color
        )
        // Bottom padding makes the glyph's box taller, so centring it raises the glyph above the
        // pin's middle.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .padding(bottom = 5.dp)
        )
    }
}

/**
 * Fills an animated square, 24.dp or 36.dp, with the shadow drawable. When enabled, it also
 * centres a 5.dp dot in color with a white ring.
 */
@Composable
fun PinShadow(enabled: Boolean, modifier: Modifier, color: Color) {

    val shadowSize by animateDpAsState(
        targetValue = if (enabled) 36.dp else 24.dp,
        label = "ShadowSize"
    )

    Box(
        modifier = modifier.size(shadowSize),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.issue_pin_shadow),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        if (enabled) {
            // The border modifier wraps the background modifier, so the 1.dp white ring is drawn
            // over the edge of the coloured fill.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .border(
                        border = BorderStroke(1.dp, Color.White),
                        shape = CircleShape
                    )
                    .background(
                        color = color,
                        shape = CircleShape
                    )
            )
        }
    }
}
