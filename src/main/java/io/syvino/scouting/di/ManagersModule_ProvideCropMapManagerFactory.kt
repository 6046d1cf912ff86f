/*
 * Builds a CropMapManager for Dagger: get() reads a LocalizationManager and a DataTimeManager from
 * their providers and passes them to the static provideCropMapManager.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.managers.CropMapManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.LocalizationManager

/**
 * The scope entry marks the binding as a singleton, and the empty qualifier entry means neither
 * dependency is qualified; get() itself keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class ManagersModule_ProvideCropMapManagerFactory(
  private val localizationManagerProvider: Provider<LocalizationManager>,
  private val dataTimeManagerProvider: Provider<DataTimeManager>,
) : Factory<CropMapManager> {
  /**
   * Arguments are positional, so their order must stay localization first, then date-time,
   * matching provideCropMapManager.
   */
  override fun get(): CropMapManager = provideCropMapManager(
      localizationManagerProvider.get(),
      dataTimeManagerProvider.get(),
      )

  companion object {
    // Passes both managers straight into the CropMapManager constructor, in the same order.
    @JvmStatic
    fun provideCropMapManager(localizationManager: LocalizationManager, dataTimeManager:
        DataTimeManager): CropMapManager =
        Preconditions.checkNotNullFromProvides(CropMapManager(localizationManager,
          dataTimeManager))
  }
}
