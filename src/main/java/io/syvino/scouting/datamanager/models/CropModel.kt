/*
 * Crop display data holding an identifier, two names, and an optional color in both Color and hex
 * string form.
 */
package io.syvino.scouting.datamanager.models

import androidx.compose.ui.graphics.Color

data class CropModel(
    val cropUuid: String,
    val cropOriginName: String,
    val cropName: String,
    val cropColor: Color?,
    val cropColorHex: String?
)
