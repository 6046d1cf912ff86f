/*
 * Singleton-component Hilt module that declares the qualifier for the base OkHttpClient.
 */
package io.syvino.scouting.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier

/**
 * A module that provides network-related dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApiModules {

    /**
     * Binary retention keeps this marker in class files but hides it from runtime reflection.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BaseOkHttpClient

    companion object
}
