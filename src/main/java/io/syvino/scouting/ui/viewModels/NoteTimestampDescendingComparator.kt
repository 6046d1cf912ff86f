/*
 * Orders notes newest first by swapping arguments to compareValues; null notes throw.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState

class NoteTimestampDescendingComparator : Comparator<NoteItemState?> {
    override fun compare(a: NoteItemState?, b: NoteItemState?) =
        compareValues(b!!.createTimestamp, a!!.createTimestamp)
}
