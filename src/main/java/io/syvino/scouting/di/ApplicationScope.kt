/*
 * Qualifier for the application-wide CoroutineScope binding; runtime retention keeps it visible to
 * reflection.
 */
package io.syvino.scouting.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationScope
