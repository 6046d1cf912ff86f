/*
 * A plain exception type that adds nothing beyond its message and cause.
 */
package io.syvino.scouting.exceptions

class NoUserIdException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
