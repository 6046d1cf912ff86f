/*
 * Hilt module for analytics bindings, installed in the application-wide singleton component.
 */
package io.syvino.scouting.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule
