/*
 * An Exception subclass that takes an optional message and an optional cause.
 */
package io.syvino.scouting.exceptions

class NoAccessTokenException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
