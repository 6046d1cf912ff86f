/*
 * Draws a rounded banner inside a ConstraintLayout that shows the restriction2000Ha text from the
 * translation state. The banner's position comes from titleConstraints: it sits between the two
 * sibling references and is pinned to the parent top. The text is centered and limited to four
 * lines.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState

@Composable
fun AnimatedVisibilityScope.DrawFieldsScreenWithDataTitle(
    layoutScope: ConstraintLayoutScope,
    modifier: Modifier,
    titleRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    bottomRef: ConstrainedLayoutReference,
    state: TranslateAddFieldsState
) {
    // Keyed on both references, so the constraint lambda is rebuilt only when one of them changes
    // and is reused across other recompositions.
    val constrain = remember(topRef, bottomRef) {
        titleConstraints(topRef, bottomRef)
    }

    val backgroundBrush = Color(0xFFFDD14D)

    Row(
        modifier = with(layoutScope) {
            // constrainAs exists only inside ConstraintLayoutScope, so the caller's modifier is
            // extended within that scope first, and the background is applied after the
            // constraint.
            modifier
                .constrainAs(titleRef, constrain)
        }
            .background(backgroundBrush, RoundedCornerShape(24.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The box takes 60 percent of the row's width, so long text wraps within that width
        // instead of spreading across the whole gap between the references.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .fillMaxWidth(0.6f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Wrapped text that needs more than four lines is cut off with an ellipsis at the end
            // of the fourth line.
            Text(
                text = state.restriction2000Ha,
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 4,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
