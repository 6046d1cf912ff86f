/*
 * Applies the results of a crop batch upload to Room, looking up each request's result by
 * requestId. A successful Delete removes the local user crop, and a successful Put or Post stores
 * the server copy. Other methods match no branch and are skipped.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.CropBatchOperationResult
import io.syvino.scouting.network.batch_models.CropBatchSubRequest

suspend fun OfflineDataManagerImpl.saveCropsToDatabase(
    requests: List<CropBatchSubRequest>,
    resultsByRequestId: Map<String, CropBatchOperationResult?>
) {
    // The rules match saveNotesToDatabase: a missing or failed result is only reported.
    for (request in requests) {
        val result = resultsByRequestId[request.requestId]

        when (request.method) {
            "Delete" -> {
                if (result?.response?.isSuccess == true) {
                    // A successful Delete without a crop uuid throws, which ends the loop for the
                    // remaining requests.
                    val cropUuid = request.cropUuid
                        ?: throw IllegalArgumentException("No crop uuid for DELETE operation")
                    cropRepository.deleteUserCropByUuid(cropUuid)
                } else {
                    reportRequestError("Request error: ${result?.response?.data?.errorCode}", "saveCropsToDatabase")
                }
            }
            "Put", "Post" -> {
                val cropResponse = result?.response?.data
                if (cropResponse == null) {
                    reportRequestError("Crop request ${request.requestId} response data is null", "saveCropsToDatabase")
                } else if (result.response.isSuccess != true) {
                    reportRequestError("Crop request ${request.requestId} error: ${cropResponse.errorCode}", "saveCropsToDatabase")
                } else {
                    // The response names the field season by server id, so the local crop row
                    // gives its field season uuid.
                    val localCrop = cropRepository.getUserCropByUuid(cropResponse.uuid)
                    // getUserCropByUuid's result is used as non-null, so the response uuid must
                    // name a crop already stored.
                    cropRepository.upsertUserCrop(cropResponse.toEntity(localCrop.fieldForeignUuid))
                }
            }
        }
    }
}
