/*
 * An Exception subclass that passes its optional message and cause to Exception.
 */
package io.syvino.scouting.exceptions

class ResponseApiException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
