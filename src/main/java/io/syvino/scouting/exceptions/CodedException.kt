/*
 * An exception that carries an integer error code and rebuilds its message on every read from that
 * code and the original message.
 */
package io.syvino.scouting.exceptions

import io.syvino.scouting.utils.ErrorCode

class CodedException(
    val errorCode: Int,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    override val message: String?
        get() {
            // Looks up the name of the ErrorCode constant holding this code
            val name: String? =
                try {
                    // Only int fields of ErrorCode are checked. If two constants hold the same
                    // value, whichever one reflection lists first gives the name.
                    ErrorCode::class.java.declaredFields.firstOrNull {
                        it.type.isAssignableFrom(Integer.TYPE) && it.getInt(null) == errorCode
                    }?.name
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    null
                }
            val errorCodeName =
                name?.let { "$errorCode ($name)" }
                    ?: "ErrorCode UNKNOWN_ARGUMENT_$errorCode"

            // For example, code 5 with a matching constant FOO and message "boom" gives
            // "errorCode=5 (FOO) boom". An unmatched code 7 with no message gives
            // "errorCode=ErrorCode UNKNOWN_ARGUMENT_7 " with a trailing space.
            return "errorCode=$errorCodeName ${super.message.orEmpty()}"
        }
}
