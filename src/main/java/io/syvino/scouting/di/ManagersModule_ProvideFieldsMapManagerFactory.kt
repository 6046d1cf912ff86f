/*
 * Builds a FieldsMapManager for Dagger from four managers: get() reads LocalizationManager,
 * FieldDataManger, DataTimeManager and PrefManager from their providers and hands them to the
 * static provideFieldsMapManager, which constructs the manager.
 */
package io.syvino.scouting.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.FieldsMapManager
import io.syvino.scouting.managers.LocalizationManager

/**
 * Marked as a singleton binding with unqualified dependencies; get() itself creates a new
 * FieldsMapManager on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class ManagersModule_ProvideFieldsMapManagerFactory(
  private val localizationManagerProvider: Provider<LocalizationManager>,
  private val fieldDataMangerProvider: Provider<FieldDataManger>,
  private val dataTimeManagerProvider: Provider<DataTimeManager>,
  private val prefManagerProvider: Provider<PrefManager>
) : Factory<FieldsMapManager> {
  /**
   * Named arguments bind by name, so the providers can stay in constructor order (date-time before
   * preferences) while provideFieldsMapManager lists preferences first.
   */
  override fun get(): FieldsMapManager = provideFieldsMapManager(
      localizationManager = localizationManagerProvider.get(),
      fieldDataManger = fieldDataMangerProvider.get(),
      dataTimeManager = dataTimeManagerProvider.get(),
      prefManager = prefManagerProvider.get()
      )

  companion object {
    // The constructor call is positional, so its order (localization, field data, preferences,
    // date-time) must match FieldsMapManager's parameters, not the order of the providers above.
    @JvmStatic
    fun provideFieldsMapManager(
      localizationManager: LocalizationManager,
      fieldDataManger: FieldDataManger,
      prefManager: PrefManager,
      dataTimeManager: DataTimeManager
    ): FieldsMapManager =
        Preconditions.checkNotNullFromProvides(FieldsMapManager(localizationManager,
          fieldDataManger, prefManager, dataTimeManager))
  }
}
