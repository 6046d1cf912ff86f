/*
 * Describes one image overlay for the map, with optional links to a field and a cross-reference
 * entry.
 */
package io.syvino.scouting.datamanager.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.mapbox.maps.extension.compose.style.PointListValue
import com.mapbox.maps.extension.compose.style.StringValue

/**
 * isLoading defaults to its own Compose state holding true, so writing it recomposes any reader.
 */
data class ImageSourceModel(
    val sourceId: String,
    val imageSourceCoordinates: PointListValue,
    val imageUrl: StringValue,
    val isLoading: MutableState<Boolean> = mutableStateOf(true),
    val fieldUUID: String? = null,
    val crossRefFieldUUID: String? = null
)
