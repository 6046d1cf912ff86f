/*
 * Carries a note's uuid, id, text and creation time, each read from the query column named in its
 * ColumnInfo annotation.
 */
package io.syvino.scouting.data.database.relations

import androidx.room.ColumnInfo
import androidx.room.TypeConverters
import io.syvino.scouting.data.database.converters.CentroidConverter

/**
 * A query must return columns under exactly these names, and the creation time stays a plain
 * string.
 */
@TypeConverters(CentroidConverter::class)
data class FieldNote (
    @ColumnInfo(name = "note_uuid")
    val noteUuid: String,
    @ColumnInfo(name = "note_id")
    val noteId: Int,
    @ColumnInfo(name="note_text")
    val noteText: String,
    @ColumnInfo(name = "note_created_at")
    val noteCreateDate: String,
)
