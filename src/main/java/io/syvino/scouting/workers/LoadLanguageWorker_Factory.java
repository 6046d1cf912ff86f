/*
 * Holds Dagger providers for LocalizationManager and SyncDataManager, the dependencies of
 * LoadLanguageWorker. Neither is resolved until a caller invokes get.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.datamanager.SyncDataManager;
import io.syvino.scouting.managers.LocalizationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadLanguageWorker_Factory {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<SyncDataManager> syncDataManagerProvider;

  // The localization provider comes first and the sync provider second, matching the field order.
  // Each is stored without a null check.
  public LoadLanguageWorker_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<SyncDataManager> syncDataManagerProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.syncDataManagerProvider = syncDataManagerProvider;
  }
}
