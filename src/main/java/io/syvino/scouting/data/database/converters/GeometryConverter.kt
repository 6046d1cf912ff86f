/*
 * Room type converter between a nullable Geometry and JSON text, sharing one Gson instance across
 * calls.
 */
package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import io.syvino.scouting.network.models.Geometry

class GeometryConverter {
    /**
     * A single instance per converter object avoids building Gson for every row converted.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromGeometry(geometry: Geometry?): String? {
        // A null geometry is written as the text null rather than SQL NULL; Gson parses that text
        // back to null.
        return gson.toJson(geometry)
    }

    @TypeConverter
    fun toGeometry(geometryString: String?): Geometry? {
        return if (geometryString != null) gson.fromJson(geometryString, Geometry::class.java) else null
    }
}
