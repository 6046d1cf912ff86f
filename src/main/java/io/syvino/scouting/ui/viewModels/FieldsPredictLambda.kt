/*
 * Fetches predicted field polygons for the visible map bounds and merges them into featuresState.
 * It publishes Loading first. A failed fetch publishes Error, but cancellation is rethrown.
 * Otherwise, while holding the mutex, it adds only features that are new by id and by geometry
 * hash, stamps every entry with is_added_fields and area properties, and replaces the map. It then
 * calls updateGeoJsonData and publishes Success.
 */
package io.syvino.scouting.ui.viewModels

import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.CoordinateBounds
import com.mapbox.turf.TurfMeasurement
import io.syvino.scouting.network.models.PredictFeatureUiModel
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

internal suspend fun AddFieldsViewModel.fetchFieldsPredict(bounds: CoordinateBounds) {
	predictFieldsFlow.value = PredictFieldsState.Loading

	// Joined in northeast-lon, northeast-lat, southwest-lon, southwest-lat order, e.g.
	// "30.5,50.4,30.4,50.3".
	val bbox = listOf(bounds.northeast.longitude(), bounds.northeast.latitude(), bounds.southwest.longitude(), bounds.southwest.latitude()).joinToString(",")
	val response = try {
		addFieldsDataManager.fetchFieldsPredict(bbox)
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		predictFieldsFlow.value = PredictFieldsState.Error(message = e.message.toString())
		return
	}

	mutex.withLock {
		val existing = featuresState.value
		// Existing features that are not MultiPolygons contribute no hash, so they cannot block a
		// prediction by geometry.
		val existingHashes = existing.values.mapNotNull { uiModel ->
			val mp = uiModel.feature.geometry() as? MultiPolygon ?: return@mapNotNull null
			geometryHash(mp.coordinates().map { poly -> poly.map { ring -> ring.map { pt -> listOf(pt.longitude(), pt.latitude()) } } })
		}.toMutableSet()

		val newUi = existing.toMutableMap()
		// Skip predicted fields that are already known by id or by identical geometry
		toFeatureList(response).forEach { feature ->
			val fieldId = feature.getNumberProperty("id")?.toString() ?: return@forEach
			if (newUi.containsKey(fieldId)) return@forEach
			// Turf returns square metres, so dividing by 10,000 gives hectares, e.g. 25,000 m²
			// becomes 2.5 ha.
			val areaHa = TurfMeasurement.area(feature) / 10_000.0
			val mp = feature.geometry() as? MultiPolygon ?: return@forEach
			val coords = mp.coordinates().map { poly -> poly.map { ring -> ring.map { pt -> listOf(pt.longitude(), pt.latitude()) } } }
			val hash = geometryHash(coords)
			if (hash in existingHashes) return@forEach

			newUi[fieldId] = PredictFeatureUiModel(feature, false, areaHa, true)
			// If two predictions in one response share a geometry under different ids, only the
			// first is kept.
			existingHashes.add(hash)
		}

		// Existing entries are restamped too, so the map data follows each model's current isAdded
		// value.
		newUi.values.forEach { uiModel ->
			val feature = uiModel.feature
			feature.addStringProperty("is_added_fields", uiModel.isAdded.toString())
			feature.addNumberProperty("area", uiModel.area)
		}

		featuresState.value = newUi.toMap()
	}

	// This runs after the lock is released, once featuresState already holds the merged map.
	updateGeoJsonData()
	predictFieldsFlow.value = PredictFieldsState.Success
}
