/*
 * Describes text whose characters in selectedRange are drawn in the given color resource.
 */
package io.syvino.scouting.utils.datawrapper

import androidx.annotation.ColorRes
import kotlin.ranges.IntRange

data class TextForegroundColorSpan(
    val content: String,
    @ColorRes val color: Int,
    val selectedRange: IntRange,
) : TextWrapper
