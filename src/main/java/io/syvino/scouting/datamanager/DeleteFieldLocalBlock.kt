/*
 * Deletes a field locally, taking one of two paths chosen by its cross-reference id: a repository
 * transaction, or a manual cleanup of note images, their stored image files and the
 * cross-reference field.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.NoteImageEntity

private suspend fun FieldDataMangerImpl.deleteFieldLocalBlock(fieldUuid: String) {
    val userId = fieldRepository.getCrossRefIdByCrossRefUuid(fieldUuid)
    // Only an id of exactly -1 takes the manual branch; a missing id (null) or any other value
    // runs the transaction.
    if((userId == null || userId != -1)) {
        val transaction = deleteFieldLocalTransaction(fieldUuid)
        fieldRepository.runInTransaction(transaction)
    } else {
        val noteImages = noteRepository.deleteNoteImagesByNoteUuid(fieldUuid)
        val removedImages = mutableListOf<NoteImageEntity>()

        noteImages.forEach {
            removedImages.addAll(it.images)
        }

        removedImages.forEach { noteImage ->
            imageManager.deleteNoteImage(noteImage.uuid)
        }
        fieldRepository.deleteCrossReferenceField(fieldUuid)
    }
}
