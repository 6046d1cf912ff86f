/*
 * A plain exception type; both constructor arguments are optional and default to null.
 */
package io.syvino.scouting.exceptions

class NullSeasonException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
