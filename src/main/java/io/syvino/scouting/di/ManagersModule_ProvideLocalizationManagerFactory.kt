/*
 * Binds the LocalizationManager interface for Dagger: get() reads a Context and a PrefManager from
 * their providers, and the static provideLocalizationManager builds a LocalizationManagerImpl from
 * them.
 */
package io.syvino.scouting.di

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.LocalizationManagerImpl

/**
 * Marked as a singleton binding taking the application Context; get() itself creates a new
 * LocalizationManagerImpl each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class ManagersModule_ProvideLocalizationManagerFactory(
    private val contextProvider: Provider<Context>,
    private val prefManagerProvider: Provider<PrefManager>
) : Factory<LocalizationManager> {
  /**
   * Positional: Context first, then PrefManager, matching provideLocalizationManager.
   */
  override fun get(): LocalizationManager = provideLocalizationManager(
      contextProvider.get(),
      prefManagerProvider.get()
      )

  companion object {
    // Returns the interface type; the crop map, date-time, fields map, MapBox, network and
    // options-menu factories all take LocalizationManager as an input.
    @JvmStatic
    fun provideLocalizationManager(context: Context, prefManager: PrefManager):
        LocalizationManager =
        Preconditions.checkNotNullFromProvides(LocalizationManagerImpl(context, prefManager))
  }
}
