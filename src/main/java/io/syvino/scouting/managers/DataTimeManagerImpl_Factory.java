/*
 * Creates a DataTimeManagerImpl on each get() call from a LocalizationManager and a PrefManager,
 * each requested from its provider only when get() runs, not when the factory is built.
 */
package io.syvino.scouting.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTimeManagerImpl_Factory implements Factory<DataTimeManagerImpl> {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public DataTimeManagerImpl_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public DataTimeManagerImpl get() {
    // Argument order must match the DataTimeManagerImpl constructor, localization first and
    // preferences second, and the providers are queried in that same order.
    return new DataTimeManagerImpl(localizationManagerProvider.get(), prefManagerProvider.get());
  }
}
