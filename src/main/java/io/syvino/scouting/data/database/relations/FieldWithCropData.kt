/*
 * Holds one field's geometry, area and folder/season links together with the crop data, yield,
 * dates and NDVI statistics attached to it. Both timestamp getters parse their date string through
 * one shared helper.
 */
package io.syvino.scouting.data.database.relations

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FieldWithCropData(
    val fieldName: String?,
    val fieldArea: Double,
    val fieldGeom: String,
    val folderUuid: String,
    val seasonUuid: String,
    val crossRefId: Int,
    val crossRefUuid: String,
    val cropName: String?,
    val cropUuid: String?,
    val yield: Double?,
    val harvestDate: String?,
    val sowingDate: String?,
    val sourceId: String?,
    val lastCleanDate: String?,
    val ndviAvg: Double?,
    val ndviMax: Double?,
    val ndviMin: Double?,
    val ndviSTD: Double?,
    val cropColor: String?
) {
    private fun getCropTimestamp(dateString: String?): Long? {
        // Parses a yyyy-MM-dd string to epoch milliseconds at midnight in the JVM default time
        // zone. A null string gives null, and text the pattern cannot read throws ParseException.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val date: Date? = dateString?.let { formatter.parse(it) }
        return date?.time
    }
    fun getHarvestTimestamp(): Long? {
        return getCropTimestamp(harvestDate)
    }
    fun getSowingTimestamp(): Long? {
        return getCropTimestamp(sowingDate)
    }
}
