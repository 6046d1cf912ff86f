/*
 * An Exception subclass with only a nullable message and a nullable cause.
 */
package io.syvino.scouting.exceptions

class NullFolderException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
