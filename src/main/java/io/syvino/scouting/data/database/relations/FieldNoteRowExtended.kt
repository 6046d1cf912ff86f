/*
 * Room result row embedding an extended field note plus one optional image and one optional issue,
 * each null when all its columns come back null.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.Embedded
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class FieldNoteRowExtended(
    @Embedded
    val fieldNoteExtended: FieldNoteExtended,

    @Embedded
    val image: NoteImageEntity?,

    @Embedded
    val issue: IssueEntity?
)
