/*
 * Runs a Retrofit call built by the caller's lambda against the injected SyviNoApi and turns the
 * outcome into a BaseResponse. The lambda runs in the caller's coroutine context, and only
 * awaiting the response moves to the io dispatcher. The HTTP status code decides the result's
 * shape. IOException, JsonParseException and other Exceptions come back as an ErrorResponse
 * message instead of being rethrown.
 */
package io.syvino.scouting.network

import android.content.Context
import com.google.gson.JsonParseException
import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.ErrorResponse
import io.syvino.scouting.utils.DispatchersWrapper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.awaitResponse

class RetrofitHandlerImpl constructor(
    private val context: Context,
    private val webApi: SyviNoApi,
    private val dispatchersWrapper: DispatchersWrapper
) : RetrofitHandler {

    override suspend fun <T: Any> execute(function: suspend (SyviNoApi) -> Call<BaseResponse<T>>): BaseResponse<T> {
        // The call is built in the caller's context; only awaiting it is moved to the dispatcher
        val call = function(webApi)
        return withContext(dispatchersWrapper.io) {
            try {
                val response = call.awaitResponse()

                // 200 and 201 return the parsed body, or an error if the body is null. 401 gives a
                // fixed error and 204 gives success with no body. Any other code is copied into
                // both code and internalErrorCode, so 500 gives code 500 and internalErrorCode
                // 500.
                when (response.code()) {
                    200,
                    201 -> { response.body() ?: BaseResponse<T>(
                        error = ErrorResponse(
                            exceptionMessage = "Response body is null: ${response.code()}"
                        )
                    ) }

                    401 -> BaseResponse<T>(error = ErrorResponse(code = 401, exceptionMessage = "Unauthorized", internalErrorCode = 26006))
                    204 -> BaseResponse<T>(
                        isSuccess = true
                    )
                    else -> BaseResponse<T>(error = ErrorResponse(code = response.code(), internalErrorCode = response.code()))
                }
            } catch (io: IOException) {
                // Each message is prefixed with its exception type. The general Exception catch
                // comes last so the two specific catches are reached first.
                BaseResponse<T>(error = ErrorResponse(exceptionMessage = "IOException : ${io.message}"))
            } catch (json: JsonParseException) {
                BaseResponse<T>(error = ErrorResponse(exceptionMessage = "JsonParseException : ${json.message}"))
            } catch (t: Exception) {
                BaseResponse<T>(error = ErrorResponse(exceptionMessage = "Exception : ${t.message}"))
            }
        }
    }

    companion object {
        private const val TAG = "RetrofitHandler"

        /**
         * Two minutes is 120000 ms, and the read and write timeouts below use the same value.
         */
        val WEB_BASE_API_CONNECT_TIMEOUT: Long = TimeUnit.MINUTES.toMillis(2)
        val WEB_BASE_API_READ_TIMEOUT: Long = TimeUnit.MINUTES.toMillis(2)
        val WEB_BASE_API_WRITE_TIMEOUT: Long = TimeUnit.MINUTES.toMillis(2)
    }
}
