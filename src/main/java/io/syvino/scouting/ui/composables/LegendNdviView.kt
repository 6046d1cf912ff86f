/*
 * Draws a collapsible legend for NDVI values: a fixed-size vertical gradient bar, plus a title and
 * max and min labels that are shown only while the legend is expanded. One local boolean drives
 * everything. Tapping the bar flips it, which animates the three labels in or out and switches the
 * container background between an elevation color and transparent. All text and the gradient
 * colors come from the given NdviLegendViewState.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.NdviLegendViewState

@Composable
fun LegendNdviView(state: NdviLegendViewState) {
    // Kept with remember, so it lasts across recompositions but not a configuration change; the
    // legend starts collapsed.
    var expanded by remember {
        mutableStateOf(false)
    }
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .padding(4.dp)
            .background(
                if (expanded) colorResource(id = R.color.view_elevation4) else Color.Transparent
            )
    ) {
        // The bar hangs below the title, and the two value labels are pinned to the bar's ends, so
        // the title's height moves the whole column.
        val (title, bar, maxLabel, minLabel) = createRefs()
        AnimatedVisibility(visible = expanded,
            modifier = Modifier
                .padding(end = 12.dp)
                .constrainAs(title) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                },
            enter = expandIn(animationSpec = tween(300)),
            exit = shrinkOut(animationSpec = tween(200))
        ) {
            Text(text = state.initialTitleText, color = Color.White)
        }
        AnimatedVisibility(visible = expanded,
            modifier = Modifier
                .constrainAs(maxLabel) {
                    // Tying the max label to the bar's top and the min label to its bottom makes
                    // them mark the two ends of the gradient.
                    top.linkTo(bar.top)
                    start.linkTo(bar.end, margin = 8.dp)
                },
            enter = expandIn(animationSpec = tween(300)),
            exit = shrinkOut(animationSpec = tween(200))
        ) {
            // The !! only runs when the content is composed, i.e. while expanded or animating, so
            // this text must be non-null by the first tap.
            Text(text = state.initialMaxText!!, color = Color.White)
        }
        AnimatedVisibility(visible = expanded,
            modifier = Modifier
                .constrainAs(minLabel) {
                    bottom.linkTo(bar.bottom)
                    start.linkTo(bar.end, margin = 8.dp)
                },
            enter = expandIn(animationSpec = tween(300)),
            exit = shrinkOut(animationSpec = tween(200))
        ) {
            Text(text = state.initialMinText!!, color = Color.White)
        }
        // Gradient bar; tapping it toggles the legend labels
        Box(
            modifier = Modifier
                .constrainAs(bar) {
                    // When collapsed the title has zero height, so the bar's top sits 12 + 8 = 20
                    // dp below the container top; expanding pushes it down by the title's height.
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(120.dp)
                }
                .background(Brush.verticalGradient(state.progressPalette), RoundedCornerShape(20.dp))
                .border(4.dp, Color.Black, RoundedCornerShape(20.dp))
                .clickable { expanded = !expanded })
    }
}
