/*
 * Creates a CropMapManager on every get() call, resolving a LocalizationManager and a
 * DataTimeManager from its providers and passing them to the constructor in that order.
 */
package io.syvino.scouting.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CropMapManager_Factory implements Factory<CropMapManager> {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public CropMapManager_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
  }

  @Override
  public CropMapManager get() {
    // Nothing is cached here: two get() calls yield two distinct managers, each built with freshly
    // requested dependencies.
    return new CropMapManager(localizationManagerProvider.get(), dataTimeManagerProvider.get());
  }
}
