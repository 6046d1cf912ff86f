/*
 * Int function that returns its argument unchanged, so 7 gives 7.
 */
package io.syvino.scouting.ui.add_field

internal object IdentityIntTransform : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
