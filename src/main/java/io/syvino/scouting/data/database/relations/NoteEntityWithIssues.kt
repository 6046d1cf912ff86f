/*
 * Pairs a note entity with its issues, which code builds without Room annotations.
 */
package io.syvino.scouting.data.database.relations

import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteEntity

data class NoteEntityWithIssues(
    val note: NoteEntity,
    val issues: List<IssueEntity>
)
