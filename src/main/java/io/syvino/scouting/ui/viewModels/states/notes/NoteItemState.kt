package io.syvino.scouting.ui.viewModels.states.notes

import android.net.Uri

// UI state of a single note item
data class NoteItemState(
    val crossRefUuid: String,
    val noteUuid: String,
    val fullFormatedDate: String,
    val createTimestamp: Long,
    val imagesUris: List<Uri?>,
    val noteText: String?,
    val noteTypeState: NoteTypeState?,
)
