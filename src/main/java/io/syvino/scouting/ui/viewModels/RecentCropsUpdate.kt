/*
 * Refreshes recent crop suggestions for a field from its centroid coordinates; nothing is
 * requested when the centroid lookup returns null.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.datamanager.models.CropSuggestionRequestModel

suspend fun FieldDetailsViewModel.updateRecentCrops(fieldUuid: String) {
    fieldDataManager.getFieldCentroidByUuid(fieldUuid)?.let { fieldCentroid ->
        fieldDataManager.updateRecentCropsByFieldLocation(
            CropSuggestionRequestModel(fieldUuid, fieldCentroid.lat, fieldCentroid.lng)
        )
    }
}
