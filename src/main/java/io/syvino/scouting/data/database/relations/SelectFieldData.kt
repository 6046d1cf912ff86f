/*
 * Field row for selection; fieldName, sourceId and lastCleanDate may be null.
 */
package io.syvino.scouting.data.database.relations

data class SelectFieldData(
    val fieldUuid: String,
    val fieldName: String?,
    val fieldArea: Double,
    val fieldGeom: String,
    val crossRefUuid: String,
    val sourceId: String?,
    val lastCleanDate: String?
)
