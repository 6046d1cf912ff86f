/*
 * Declares an empty Hilt module installed in the singleton component, with no bindings.
 */
package io.syvino.scouting.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule
