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
     * The image's own id is ignored: id and remoteKey are always -1, no URL or path is set, and
     * both local dates take createDate.
     */
    fun toNewEntity(createDate: String, noteUuid: String): NoteImageEntity {
        return NoteImageEntity(
            imageUuid = this.imageUuid,
            id = -1,
            remoteKey = -1,
            noteUuid = noteUuid,
            isDeleted = false,
            localCreatedDate = createDate,
            localModifiedDate = createDate,
            cdnFileUrl = null,
            localFilePath = null,
            status = "LOCAL_MODIFIED"
        )
    }
}
