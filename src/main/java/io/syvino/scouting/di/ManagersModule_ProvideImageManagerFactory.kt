/*
 * Builds an ImageManager for Dagger: get() reads a Context from its provider and passes it to the
 * static provideImageManager, which constructs the manager.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.ImageManager

/**
 * Marked as a singleton binding fed by the application Context; get() holds no instance and builds
 * a new one on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideImageManagerFactory(
    private val contextProvider: Provider<Context>
) : Factory<ImageManager> {
  override fun get(): ImageManager = provideImageManager(contextProvider.get())

  companion object {
    @JvmStatic
    fun provideImageManager(context: Context): ImageManager =
        Preconditions.checkNotNullFromProvides(ImageManager(context))
  }
}
