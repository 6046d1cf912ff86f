/*
 * Fixed palette of note colors, each with a name and a hex string that converts to a Compose
 * color.
 */
package io.syvino.scouting.datamanager.models

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

enum class NoteColor(
    val colorName: String,
    val hex: String
) {
    Red("red", "#FB4040"),
    Yellow("yellow", "#EFD644"),
    Green("green", "#27AE60"),
    Cyan("cyan", "#00BAFF"),
    Blue("blue", "#007AFF"),
    Purple("purple", "#724CF9"),
    Pink("pink", "#E576FF");

    /**
     * parseColor reads each "#RRGGBB" value as an opaque ARGB Int, which Compose's Color(Int)
     * accepts.
     */
    fun toComposeColor(): Color {
        return Color(AndroidColor.parseColor(hex))
    }
}
