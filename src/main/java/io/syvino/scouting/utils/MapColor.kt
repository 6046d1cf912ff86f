/*
 * Styles one map shape; fill and border stay mutable so builders can recolor after creating it.
 */
package io.syvino.scouting.utils

data class MapColor(
    var fillColor: String = "transparent",
    var color: String = "defaultBorder",
    val weight: Int = 2,
    val visible: Boolean = true,
)
