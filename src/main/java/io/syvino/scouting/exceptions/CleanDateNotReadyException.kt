/*
 * An Exception subclass holding only an optional message and cause.
 */
package io.syvino.scouting.exceptions

class CleanDateNotReadyException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
