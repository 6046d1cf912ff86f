/*
 * Room type converter that stores a list of doubles as a JSON array string and reads it back,
 * using a new Gson instance on each call.
 */
package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class BboxConverter {
    @TypeConverter
    fun fromBboxList(bbox: List<Double>): String {
        val gson = Gson()
        return gson.toJson(bbox)
    }

    @TypeConverter
    fun toBboxList(bboxString: String): List<Double> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<Double> type, which erasure
        // would otherwise lose, so Gson knows the target element type.
        val listType = object : TypeToken<List<Double>>() {}.type
        return gson.fromJson(bboxString, listType)
    }
}
