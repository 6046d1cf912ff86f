/*
 * Binds the DataTimeManager interface for Dagger: get() reads a LocalizationManager and a
 * PrefManager from their providers, and the static provideDateTimeManager builds a
 * DataTimeManagerImpl from them.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.DataTimeManagerImpl
import io.syvino.scouting.managers.LocalizationManager

/**
 * Marked as a singleton binding with unqualified dependencies; get() itself builds a new
 * DataTimeManagerImpl on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class ManagersModule_ProvideDateTimeManagerFactory(
    private val localizationManagerProvider: Provider<LocalizationManager>,
    private val prefManagerProvider: Provider<PrefManager>
) : Factory<DataTimeManager> {
  /**
   * Positional: localization first, then preferences, matching provideDateTimeManager's
   * parameters.
   */
  override fun get(): DataTimeManager = provideDateTimeManager(
      localizationManagerProvider.get(),
      prefManagerProvider.get()
      )

  companion object {
    // The return type is the interface, so injection sites see only DataTimeManager and the
    // implementation class can change here alone.
    @JvmStatic
    fun provideDateTimeManager(localizationManager: LocalizationManager, prefManager: PrefManager): DataTimeManager =
        Preconditions.checkNotNullFromProvides(DataTimeManagerImpl(localizationManager, prefManager))
  }
}
