/*
 * Holds one field's uuid, id, optional name and sync status text.
 */
package io.syvino.scouting.data.database.relations

data class FieldForUpload (
    val fieldUuid: String,
    val fieldId: Int,
    val fieldName: String?,
    val fieldSyncStatus: String
)
