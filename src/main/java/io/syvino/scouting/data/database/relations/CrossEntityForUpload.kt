package io.syvino.scouting.data.database.relations

// Use for uploading purpose only
data class CrossEntityForUpload(
    val crossRefUuid: String,
    val crossFieldUuid: String,
    val crossRefId: Int,
    val folderUuid: String,
    val seasonId: Int,
    val area: Double,
    val geom: String,
    val source: String,
    val geomUpdate: String?,
    val createdAt: String,
    val updatedAt: String,
    val syncStatus: String,
)
