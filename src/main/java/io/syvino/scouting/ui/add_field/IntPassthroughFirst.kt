/*
 * Identity function on Int, usable wherever an (Int) -> Int is expected.
 */
package io.syvino.scouting.ui.add_field

internal object IntPassthroughFirst : (Int) -> Int {

    override fun invoke(value: Int): Int = value
}
