/*
 * Draws a collapsible crop legend: a box listing each crop as a coloured dot, where tapping any
 * row flips one remembered flag that reveals or hides the title and every crop name with
 * animation. The flag also decides where the list is anchored, below the title while expanded and
 * at the top otherwise. Crops are sorted by name before drawing, and each colour string is parsed
 * twice, once for a translucent fill and once for an opaque ring. The flag lives only in this
 * composition, so the legend starts collapsed again when it is recreated.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import io.syvino.scouting.R
import io.syvino.scouting.ui.viewModels.states.CropLegend

@Composable
fun LegendCropView(title: String, crops: List<CropLegend>) {
    // Shared by the title, every row's name and the list's top constraint; it starts false, so at
    // first only the dots are visible.
    var isExpanded by remember { mutableStateOf(false) }


    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .padding(16.dp)
            .background(
                color = colorResource(id = R.color.legendBackground),
            )
    ) {
        // These two references let the list's top constraint point at the title's bottom edge.
        val (titleText, recyclerView) = createRefs()
        // The title expands in over 300 ms and shrinks out over 200 ms; once hidden it takes no
        // space, which is why the list is re-anchored to the parent.
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier
                .padding(end = 8.dp)
                .wrapContentWidth()
                .constrainAs(titleText) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                },
            enter = expandIn(animationSpec = tween(300)),
            exit = shrinkOut(animationSpec = tween(200))
        ) {
            Text(text = title, color = Color.White)
        }
        // The list is capped at 150 dp and scrolls inside that cap, so a long crop list does not
        // make the legend taller.
        Column(modifier = Modifier.constrainAs(recyclerView) {
            // Below the title while it is shown, otherwise at the top of the legend
            top.linkTo(if (isExpanded) titleText.bottom else parent.top, margin = 12.dp)
            start.linkTo(parent.start, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            end.linkTo(parent.end, margin = 8.dp)
        }
            .heightIn(max = 150.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Sorting gives the same order whatever order the caller passes; it builds a new list
            // on every recomposition and leaves the input unchanged.
            crops.sortedBy {
                it.name
            }.forEach {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(bottom = 4.dp)
                        .clickable {
                            // Every row toggles the same flag, so tapping any crop expands or
                            // collapses the whole legend, not just that row.
                            isExpanded = !isExpanded
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The dot is 11 dp with a 30% alpha fill and a 2 dp border in the full colour;
                    // a colour string that parseColor cannot read makes it throw during
                    // composition.
                    Box(
                        modifier = Modifier
                            .size(11.dp)
                            .background(Color(android.graphics.Color.parseColor(it.color)).copy(alpha = 0.3f), shape = CircleShape)
                            .border(
                                width = 2.dp,
                                color = Color(android.graphics.Color.parseColor(it.color)),
                                shape = CircleShape
                            )
                    )
                    // While collapsed, the names are hidden and the rows shrink to their dots.
                    AnimatedVisibility(
                        visible = isExpanded,
                        enter = expandIn(animationSpec = tween(300)),
                        exit = shrinkOut(animationSpec = tween(200)),
                    ) {
                        // During the exit animation the flag is already false, so the name drops
                        // to 80% scale while it shrinks out, and it is back at full size when it
                        // expands.
                        Text(
                            text = it.name,
                            modifier = Modifier
                                .graphicsLayer(
                                    scaleX = if (isExpanded) 1f else .8f,
                                    scaleY = if (isExpanded) 1f else .8f
                                )
                                .padding(start = 4.dp),
                            fontSize = 11.sp,
                            color = Color.White,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }

            }
        }

    }
}
