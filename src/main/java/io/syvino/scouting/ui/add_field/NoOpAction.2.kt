/*
 * A zero-argument callback whose invoke returns immediately without doing anything.
 */
package io.syvino.scouting.ui.add_field

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        return
    }
}
