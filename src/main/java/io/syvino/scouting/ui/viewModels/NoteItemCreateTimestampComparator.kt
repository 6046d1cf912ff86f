/*
 * Orders note items by createTimestamp, newest first.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState

private class NoteItemCreateTimestampComparator : Comparator<NoteItemExtendedState> {
    override fun compare(
        o1: NoteItemExtendedState, o2: NoteItemExtendedState
    ): Int {
        // The arguments are swapped, so larger timestamps sort first, for example 200 before 100.
        return compareValues(o2.createTimestamp, o1.createTimestamp)
    }
}
