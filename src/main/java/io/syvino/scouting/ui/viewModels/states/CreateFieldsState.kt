/*
 * Groups the created fields with a nullable Mapbox bounding box.
 */
package io.syvino.scouting.ui.viewModels.states

import com.mapbox.geojson.BoundingBox

data class CreateFieldsState(val fields: List<CreateFieldsDateState>, val fieldBbox: BoundingBox?)
