/*
 * Declares an empty Dagger module installed in the Hilt singleton component.
 */
package io.syvino.scouting.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataManagerModules
