/*
 * Builds an ImageCacheManager for Dagger: get() reads a Context from its provider and passes it to
 * the static provideImageCacheManger, which constructs the manager.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.ImageCacheManager

/**
 * Marked as a singleton binding whose Context is the application one; get() itself creates a new
 * ImageCacheManager on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideImageCacheMangerFactory(
    private val contextProvider: Provider<Context>
) : Factory<ImageCacheManager> {
  override fun get(): ImageCacheManager = provideImageCacheManger(contextProvider.get())

  companion object {
    // The constructor takes only the Context, and checkNotNullFromProvides guards the result.
    @JvmStatic
    fun provideImageCacheManger(context: Context): ImageCacheManager =
        Preconditions.checkNotNullFromProvides(ImageCacheManager(context))
  }
}
