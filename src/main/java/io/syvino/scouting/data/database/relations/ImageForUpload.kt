/*
 * Flat record pairing one image's id, UUID and sync value with its owning note's id and UUID.
 */
package io.syvino.scouting.data.database.relations

data class ImageForUpload(
    val noteId: Int,
    val noteUuid: String,
    val imageUuid: String,
    val imageId: Int,
    val imageSync: String
)
