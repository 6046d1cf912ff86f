/*
 * Marker annotation with SOURCE retention, so it is not available at runtime or through
 * reflection.
 */
package io.syvino.scouting.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ErrorCodes
