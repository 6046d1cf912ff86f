/*
 * Converts Retrofit calls that return a BaseResponse envelope into ApiResponse results.
 * awaitComplete suspends on the call, lets coroutine cancellation propagate, and turns any other
 * exception into Failure. toApiResponse maps a successful response with data to Success and one
 * without data to Error with the HTTP code. An error body is parsed with Gson to fill in the
 * Error's code and message.
 */
package io.syvino.scouting.network.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.syvino.scouting.network.models.ApiResponse
import io.syvino.scouting.network.models.BaseResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun <T> Call<BaseResponse<T>>.awaitComplete(): ApiResponse<out T> {
    return try {
        // ensureActive throws CancellationException, itself an Exception; it is rethrown so the
        // cancellation propagates to the caller.
        coroutineContext.ensureActive()
        val response = awaitResponse()
        response.toApiResponse()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, such as a network or conversion error, is logged and returned as
        // Failure instead of being thrown.
        Log.e("TAG", "awaitComplete: ${e.message}")
        ApiResponse.Failure(e)
    }

}

suspend fun <T> Response<BaseResponse<T>>.toApiResponse(): ApiResponse<out T> {
    return if (this.isSuccessful && body() != null) {
        val baseResponse = body()!!
        val data = baseResponse.data
        // Only data decides the outcome here: non-null data gives Success, and null data gives
        // Error with just the HTTP code.
        if (baseResponse.isSuccess == true && this.isSuccessful && data != null) {
            ApiResponse.Success(data)
        } else {
            if (data == null) {
                ApiResponse.Error(this.code(), null, null)
            } else ApiResponse.Success(data)
        }
    } else {
        // A missing error body becomes an empty string, so the parse below still runs.
        val errorData = this.errorBody()?.string().orEmpty()
        try {
            // The parsed envelope may be null, so its error fields are read with safe calls.
            val error = Gson().fromJson(errorData, BaseResponse::class.java)

            ApiResponse.Error(this.code(), error?.error?.code?.toString(), error?.error?.errorMessage)
        } catch (e: JsonSyntaxException) {
            // For malformed JSON, the raw body text is kept as the message, with an empty error
            // code.
            ApiResponse.Error(this.code(), "", errorData)
        }
    }
}
