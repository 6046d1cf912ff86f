/*
 * An immutable holder for four integer padding values: left, top, right and bottom.
 */
package io.syvino.scouting.extentions

data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
