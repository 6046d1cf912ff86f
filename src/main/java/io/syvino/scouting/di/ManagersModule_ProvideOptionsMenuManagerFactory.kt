/*
 * Builds an OptionsMenuManager for Dagger: get() reads a LocalizationManager from its provider and
 * passes it to the static provideOptionsMenuManager, which constructs the manager.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.OptionsMenuManager

/**
 * Marked as a singleton binding with one unqualified dependency and no Context; get() itself
 * creates a new OptionsMenuManager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class ManagersModule_ProvideOptionsMenuManagerFactory(
  private val localizationManagerProvider: Provider<LocalizationManager>,
) : Factory<OptionsMenuManager> {
  override fun get(): OptionsMenuManager = provideOptionsMenuManager(
      localizationManagerProvider.get(),
      )

  companion object {
    // Static so callers that already hold a LocalizationManager can build the manager directly; a
    // null result makes checkNotNullFromProvides throw.
    @JvmStatic
    fun provideOptionsMenuManager(localizationManager: LocalizationManager):
        OptionsMenuManager =
        Preconditions.checkNotNullFromProvides(OptionsMenuManager(localizationManager))
  }
}
