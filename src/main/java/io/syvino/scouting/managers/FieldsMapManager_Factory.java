/*
 * Assembles a FieldsMapManager from four dependencies: localization, field data, preferences and
 * date-time handling. Each is obtained from its own provider at the moment get() is called. The
 * constructor stores only the providers, so building the factory creates none of the dependencies.
 */
package io.syvino.scouting.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.FieldDataManger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FieldsMapManager_Factory implements Factory<FieldsMapManager> {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public FieldsMapManager_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<FieldDataManger> fieldDataMangerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
  }

  @Override
  public FieldsMapManager get() {
    // The four providers are queried left to right in constructor-parameter order; an exception
    // from any of them stops construction and skips the providers after it.
    return new FieldsMapManager(localizationManagerProvider.get(), fieldDataMangerProvider.get(), prefManagerProvider.get(), dataTimeManagerProvider.get());
  }
}
