/*
 * Room type converter that stores a list of ints as comma-separated text.
 */
package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter

class IntListConverter {
    @TypeConverter
    fun fromString(value: String?): List<Int> {
        // Unparsable pieces are dropped: "1,x,3" reads as [1, 3], and "" reads as [] because its
        // single empty piece fails parsing.
        return value?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
    }

    @TypeConverter
    fun toString(value: List<Int>?): String {
        return value?.joinToString(",") ?: ""
    }
}
