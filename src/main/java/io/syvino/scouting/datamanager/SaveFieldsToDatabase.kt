package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.CreateFieldsBatchOperationResult
import io.syvino.scouting.network.batch_models.FieldRequest

suspend fun OfflineDataManagerImpl.saveFieldsToDatabase(
    requests: List<FieldRequest>,
    resultsByRequestId: Map<String, CreateFieldsBatchOperationResult?>
) {
    // Fields are only created or renamed; a missing or failed result is only reported, and the
    // field keeps its local status for the next send.
    for (request in requests) {
        val result = resultsByRequestId[request.requestId]
        val fieldResponse = result?.response?.data
        if (fieldResponse == null) {
            reportRequestError("Field request ${request.requestId} response data is null", "saveFieldsToDatabase")
        } else if (result.response.isSuccess != true) {
            reportRequestError("Field request ${request.requestId} error: ${fieldResponse.errorCode}", "saveFieldsToDatabase")
        } else {
            fieldRepository.upsertField(fieldResponse.toEntity())
        }
    }
}
