/*
 * Room type converter that stores a list of Centroid objects as a JSON array text column and
 * parses it back with Gson.
 */
package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import io.syvino.scouting.network.models.Centroid

class CentriodListConverter {
    @TypeConverter
    fun fromCentroidList(list: List<Centroid>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toCentroidList(json: String): List<Centroid> {
        // The token carries the Centroid element type; without it, Gson would fill the list with
        // generic maps instead of Centroid objects.
        val type = object : TypeToken<List<Centroid>>() {}.type
        return Gson().fromJson(json, type)
    }
}
