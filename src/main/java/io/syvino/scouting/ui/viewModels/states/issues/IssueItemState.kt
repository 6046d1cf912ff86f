package io.syvino.scouting.ui.viewModels.states.issues

import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.datamanager.models.IssueType

/**
 * One issue row; issueText may be null.
 */
data class IssueItemState(
    val issueUuid: String,
    val issueId: Int,
    val issueType: IssueType,
    val typeDisplayName: String,
    val issueText: String?
){
    /**
     * The entity keeps issueUuid, so repeated calls give the same uuid; id and noteId stay -1,
     * marked LOCAL_MODIFIED.
     */
    fun toNewEntity(noteUuid: String) = IssueEntity(
        uuid = issueUuid,
        id = -1,
        noteId = -1,
        noteUuid = noteUuid,
        type = issueType.label,
        text = issueText,
        syncStatus = "LOCAL_MODIFIED"
    )
}
