/*
 * Models a call's outcome as data, an error with a status, or a thrown failure. errorCode gives
 * Success an empty string.
 */
package io.syvino.scouting.network.models

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val status: Int, val code: String?, val message: String?) : ApiResponse<Nothing>() {
        override val errorCode: String
            get() = message?.let { returnErrorCode(it) } ?: status.toString()

        private fun returnErrorCode(errorBody: String): String = errorBody
    }
    data class Failure(val exception: Throwable) : ApiResponse<Nothing>() {
        override val errorCode: String
            get() = exception.message ?: exception.javaClass.simpleName
    }

    open val errorCode: String
        get() = ""
}
