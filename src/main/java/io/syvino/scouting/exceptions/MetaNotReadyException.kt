/*
 * A plain Exception subclass; the message and cause both default to null.
 */
package io.syvino.scouting.exceptions

class MetaNotReadyException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
