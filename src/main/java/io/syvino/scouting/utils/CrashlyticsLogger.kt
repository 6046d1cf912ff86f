/*
 * Thin wrappers over the FirebaseCrashlytics singleton for breadcrumb logs, custom keys and
 * non-fatal exceptions. recordExceptionWithContext logs the message and sets each context entry as
 * a key before recording, so both are attached to that report.
 */
package io.syvino.scouting.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogger {
    fun recordException(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun recordExceptionWithContext(e: Throwable, message: String? = null, context: Map<String, Any?>) {
        message?.let { log(it) }
        context.forEach { (key, value) -> setCustomKeyValue(value, key) }
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun setCustomKeyValue(value: Any?, key: String) {
        // A null value is stored as the text "null".
        FirebaseCrashlytics.getInstance().setCustomKey(key, value?.toString() ?: "null")
    }
}
