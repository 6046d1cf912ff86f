package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo

// Query result only
data class CrossReferenceGeomInfo(
    @ColumnInfo(name = "cross_reference_uuid")
    val uuid: String,
    @ColumnInfo(name = "cross_reference_geom_updated_at")
    val updatedAt: String?
)
