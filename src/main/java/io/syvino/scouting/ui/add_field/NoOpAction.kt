/*
 * No-argument callback whose invoke does nothing.
 */
package io.syvino.scouting.ui.add_field

private object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
