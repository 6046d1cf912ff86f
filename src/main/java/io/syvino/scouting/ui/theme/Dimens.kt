// Written for the build: the first commit lacks the ui.theme package; sizes for a phone UI.
package io.syvino.scouting.ui.theme

import androidx.compose.ui.unit.dp

// Two spellings of the same scale are in use; the lower-case getters get their own JVM names.
object Padding {
    val XSmall = 4.dp
    @get:JvmName("xSmall") val xSmall = XSmall
    val Small = 8.dp
    @get:JvmName("small") val small = Small
    val Medium = 12.dp
    @get:JvmName("medium") val medium = Medium
    val Large = 16.dp
    @get:JvmName("large") val large = Large
    val XLarge = 24.dp
    @get:JvmName("xLarge") val xLarge = XLarge
    val XXLarge = 32.dp
    val Huge = 48.dp
    val Giant = 64.dp
}

object IconSizes {
    val IconSize = 24.dp
    val SmallIconSize = 16.dp
}

val ItemHeight = 72.dp

object GradientProgressBar {
    val TrackWidth = 160.dp
    val TrackHeight = 8.dp
    val ThumbSize = 16.dp
    val IndicatorSize = 12.dp
}
