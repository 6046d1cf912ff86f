/*
 * Flattened row embedding a FieldNote with an optional note image and issue.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

/**
 * Room leaves image or issue null when all of that entity's columns are null.
 */
public data class FlatFieldNoteRow(
    @Embedded val fieldNote: FieldNote,
    @Embedded val image: NoteImageEntity?,
    @Embedded val issue: IssueEntity?,
)
