/*
 * Abstract Hilt module for dispatcher bindings, installed in the singleton component.
 */
package io.syvino.scouting.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CoroutineDispatchersModule
