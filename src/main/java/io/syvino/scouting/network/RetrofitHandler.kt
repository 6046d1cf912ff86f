/*
 * Contract for running an API call built from SyviNoApi and returning its BaseResponse.
 */
package io.syvino.scouting.network

import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

interface RetrofitHandler {
    suspend fun <T: Any> execute(function: suspend (SyviNoApi) -> Call<BaseResponse<T>>): BaseResponse<T>
}
