/*
 * Binds the MapBoxManager interface for Dagger: get() reads a Context and a LocalizationManager
 * from their providers, and the static provideMapBoxManager builds a MapBoxManagerImpl from them.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.datamanager.MapBoxManager
import io.syvino.scouting.datamanager.MapBoxManagerImpl
import io.syvino.scouting.managers.LocalizationManager

/**
 * Marked as a singleton binding taking the application Context; get() itself keeps no instance and
 * creates a new one on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideMapBoxManagerFactory(
  private val contextProvider: Provider<Context>,
  private val localizationManagerProvider: Provider<LocalizationManager>,
) : Factory<MapBoxManager> {
  /**
   * Positional: Context first, then LocalizationManager, matching provideMapBoxManager's parameter
   * order.
   */
  override fun get(): MapBoxManager = provideMapBoxManager(
      contextProvider.get(),
      localizationManagerProvider.get(),
      )

  companion object {
    // Returns the interface, so injection sites depend only on MapBoxManager.
    @JvmStatic
    fun provideMapBoxManager(context: Context, localizationManager: LocalizationManager): MapBoxManager =
        Preconditions.checkNotNullFromProvides(MapBoxManagerImpl(context, localizationManager))
  }
}
