/*
 * Applies pending selection styling under the mutex: each model flagged isDirty gets
 * background_selected written onto its feature, based on whether its "id" is in selectedFieldIds,
 * and is stored with isDirty cleared.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.models.PredictFeatureUiModel
import kotlinx.coroutines.sync.withLock

internal suspend fun AddFieldsViewModel.updateGeoJsonData() {
    mutex.withLock {
        val updated = mutableMapOf<String, PredictFeatureUiModel>()
        var hasChanges = false

        featuresState.value.toMutableMap().forEach { (key, model) ->
            val shouldProcess = model.isDirty

            updated[key] = if (shouldProcess) {
                hasChanges = true
                val idOf = model.feature.getStringProperty("id")
                val isSelComing = idOf in selectedFieldIds
                model.feature.addBooleanProperty("background_selected", isSelComing)
                model.copy(isDirty = false)
            } else {
                model
            }
        }

        // featuresState is replaced only when at least one model was dirty, so a pass with nothing
        // to do emits no new value.
        if (hasChanges) {
            featuresState.value = updated
        }
    }
}
