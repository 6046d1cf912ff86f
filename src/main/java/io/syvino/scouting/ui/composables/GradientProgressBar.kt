/*
 * Draws a fixed-width horizontal progress bar from the theme's GradientProgressBar dimensions. A
 * rounded track is filled either with one continuous horizontal gradient or with equal solid
 * blocks, one per palette color, depending on mode. A white circle is placed along the track at
 * progress divided by maxValue. The outer box is ThumbSize tall, and the thinner track is centered
 * vertically inside it.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import io.syvino.scouting.ui.theme.GradientProgressBar

@Composable
fun GradientProgressBar(
    values: GradientProgressBarValues,
    progressPalette: List<Color>,
    mode: GradientProgressBarMode
) {
    // Built on every recomposition from the whole palette, but only MERGE_COLORS draws with it.
    val gradient =
        Brush.horizontalGradient(colors = progressPalette)

    // Content is aligned top-start, so the indicator canvas sits at the box's top-left. Only the
    // track, via its own align, is centered.
    Box(
        modifier =
            Modifier
                .width(GradientProgressBar.TrackWidth)
                .height(GradientProgressBar.ThumbSize),
        contentAlignment = Alignment.TopStart
    ) {
        // Track background
        Canvas(
            modifier =
                Modifier
                    .width(GradientProgressBar.TrackWidth)
                    .height(GradientProgressBar.TrackHeight)
                    .clip(RoundedCornerShape(50))
                    .align(Alignment.Center),
            onDraw = {
                when (mode) {
                    // The gradient spans the canvas width, so the first palette color is at the
                    // left edge and the last at the right.
                    GradientProgressBarMode.MERGE_COLORS -> drawRect(brush = gradient)
                    GradientProgressBarMode.SEPARATE_COLORS -> {
                        // One equal-width segment per palette color
                        val segmentWidth = size.width / progressPalette.size
                        // For example, four colors on a 200px track give 50px blocks starting at x
                        // = 0, 50, 100 and 150.
                        progressPalette.forEachIndexed { index, color ->
                            drawRect(
                                color = color,
                                topLeft = Offset(segmentWidth * index, 0f),
                                size = Size(segmentWidth, size.height),
                            )
                        }
                    }
                }
            },
        )

        // Progress indicator
        Canvas(
            modifier =
                Modifier
                    .height(GradientProgressBar.IndicatorSize),
            onDraw = {
                val fraction =
                    if (values.maxValue > 0) {
                        (values.progress / values.maxValue).coerceIn(0.0, 1.0).toFloat()
                    } else {
                        // A maxValue of zero or below pins the circle to the left edge. Otherwise
                        // the ratio is clamped: progress 30 of 120 gives 0.25, and 150 of 120
                        // gives 1.0.
                        0f
                    }
                drawCircle(
                    color = Color.White,
                    radius = size.height / 2,
                    center = Offset(GradientProgressBar.TrackWidth.toPx() * fraction, size.height / 2),
                )
            }
        )
    }
}
