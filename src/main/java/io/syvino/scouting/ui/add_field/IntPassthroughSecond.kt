/*
 * Returns its Int argument untouched, serving as an (Int) -> Int identity.
 */
package io.syvino.scouting.ui.add_field

internal object IntPassthroughSecond : (Int) -> Int {

    override fun invoke(value: Int): Int = value
}
