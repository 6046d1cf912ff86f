/*
 * Pairs a map point with the drawable used as its marker icon.
 */
package io.syvino.scouting.datamanager.models

import androidx.annotation.DrawableRes
import com.mapbox.geojson.Point

data class NoteAnnotationModel(
    val point: Point,
    @DrawableRes val iconResId: Int
)
