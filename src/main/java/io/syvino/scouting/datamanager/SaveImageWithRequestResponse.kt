/*
 * Identity extension: it returns the given image upload call as it is, without changing or running
 * it.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.NoteImageResponse
import retrofit2.Call

fun OfflineDataManagerImpl.saveImageWithRequestResponse(
    call: Call<BaseResponse<NoteImageResponse>>
): Call<BaseResponse<NoteImageResponse>> {
    return call
}
