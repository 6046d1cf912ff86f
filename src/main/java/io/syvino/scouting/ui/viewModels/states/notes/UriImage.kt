package io.syvino.scouting.ui.viewModels.states.notes

import android.net.Uri
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class UriImage(
    val imageUuid: String,
    val id: Int,
    val uri: Uri?
) {
    val source: Uri?
        get() = uri

    /**
     * The image's own id is ignored: id and noteId are always -1, no URL or file time is set, and
     * both local dates take createDate.
     */
    fun toNewEntity(createDate: String, noteUuid: String): NoteImageEntity {
        return NoteImageEntity(
            uuid = this.imageUuid,
            id = -1,
            noteId = -1,
            noteUuid = noteUuid,
            isDeleted = false,
            createdAt = createDate,
            updatedAt = createDate,
            url = null,
            fileUpdateTime = null,
            syncStatus = "LOCAL_MODIFIED"
        )
    }
}
