/*
 * Adds fieldId to selectedFieldIds or removes it. Under the mutex, it then rewrites
 * background_selected on that field's feature from the updated set and stores the model with
 * isDirty cleared; featuresState is reassigned even when fieldId has no model.
 */
package io.syvino.scouting.ui.viewModels

import kotlinx.coroutines.sync.withLock

internal suspend fun AddFieldsViewModel.updaterSelectedField(
    fieldId: String,
    isSelected: Boolean
) {
    mutex.withLock {
        if (isSelected) {
            selectedFieldIds.add(fieldId)
        } else {
            selectedFieldIds.remove(fieldId)
        }
        val updated = featuresState.value.toMutableMap()

        val modelFound = updated[fieldId]
        modelFound?.let { model ->
            val idOf = model.feature.getStringProperty("id")
            val isSelComing = idOf in selectedFieldIds
            model.feature.addBooleanProperty("background_selected", isSelComing)

            updated[fieldId] = model.copy(
                feature = model.feature,
                isDirty = false
            )
        }

        featuresState.value = updated.toMap()
    }
}
