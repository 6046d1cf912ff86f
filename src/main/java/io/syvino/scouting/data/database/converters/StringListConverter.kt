package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromString(value: String?): List<String> {
        // Null or empty reads as an empty list, and "a,b" reads as ["a", "b"].
        return value?.takeIf { it.isNotEmpty() }?.split(",")?.map { it } ?: emptyList()
    }

    @TypeConverter
    fun toString(value: List<String>?): String {
        return value?.joinToString(",") ?: ""
    }
}
