/*
 * Models a request's lifecycle as None, Loading, Success, or Error with a message and an optional
 * code.
 */
package io.syvino.scouting.network

sealed class ResponseState {
    object None : ResponseState()
    object Loading : ResponseState()
    object Success : ResponseState()
    data class Error(
        val messageError: String,
        val codeError: String? = null
    ) : ResponseState()

    fun isSuccess(): Boolean = this is Success

}
