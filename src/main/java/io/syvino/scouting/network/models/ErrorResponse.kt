/*
 * Error details where every field has a default; errorMessage returns the exception message if
 * present, otherwise text such as code=0.
 */
package io.syvino.scouting.network.models

data class ErrorResponse constructor(
    val code: Int = 0,
    val status: Int = 0,
    val additional: String? = null,
    val internalErrorCode: Int = 102,
    val exceptionMessage: String? = null,
) {
    val errorMessage: String
        get() {
            return exceptionMessage
                ?: "code=$code"
        }
}
