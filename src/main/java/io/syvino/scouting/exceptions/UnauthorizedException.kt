/*
 * A plain exception type that holds only an optional message and cause.
 */
package io.syvino.scouting.exceptions

class UnauthorizedException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
