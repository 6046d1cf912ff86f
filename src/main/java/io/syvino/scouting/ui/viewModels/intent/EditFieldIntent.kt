/*
 * Intents for field actions: adding a note at a map point and zoom, or deleting, renaming or
 * showing a field.
 */
package io.syvino.scouting.ui.viewModels.intent

import io.syvino.scouting.network.models.Centroid

sealed interface EditFieldIntent {
    data class AddNote(val crossRefUuid: String, val point: Centroid, val zoom: Double) : EditFieldIntent
    
    /**
     * Deletion and showing use the cross-reference uuid, while renaming uses the field uuid.
     */
    @JvmInline
    value class DeleteFieldIntent(val fieldCrossUUID: String) : EditFieldIntent

    data class EditFieldName(val name: String, val fieldUuid: String) : EditFieldIntent

    data class ShowField(val crossRefUuid: String) : EditFieldIntent
}
