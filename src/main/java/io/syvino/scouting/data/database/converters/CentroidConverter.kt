/*
 * Room type converter between a nullable Centroid and its Gson JSON text.
 */
package io.syvino.scouting.data.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import io.syvino.scouting.network.models.Centroid

class CentroidConverter {
    @TypeConverter
    fun fromCentroid(value: Centroid?): String? {
        // Gson turns a null Centroid into the four-letter text null rather than a SQL NULL, and
        // reading that text back gives null.
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toCentroid(value: String?): Centroid? {
        return if (value != null) Gson().fromJson(value, Centroid::class.java) else null
    }
}
