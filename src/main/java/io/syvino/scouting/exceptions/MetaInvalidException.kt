/*
 * An exception that also carries since and until date strings, stored unchanged.
 */
package io.syvino.scouting.exceptions

class MetaInvalidException(
    message: String? = null,
    val sinceDate: String,
    val untilDate: String,
    cause: Throwable? = null
) : Exception(message, cause)
