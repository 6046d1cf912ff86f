/*
 * Holds a map point and a field UUID, either of which may be null.
 */
package io.syvino.scouting.ui.viewModels.states

import com.mapbox.geojson.Point

data class NoteCreateInitViewState(
    val point: Point?,
    val fieldUUID: String?,
)
