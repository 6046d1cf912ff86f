/*
 * Holds Dagger providers for the five dependencies of AuthorizationWorker: SyncDataManager,
 * AuthDataManager, PrefManager, LocalizationManager and AnalyticsManager. The constructor stores
 * each in the public final field of the same name and fetches nothing, so every dependency is
 * resolved only when a caller invokes get on its provider.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.AuthDataManager;
import io.syvino.scouting.datamanager.SyncDataManager;
import io.syvino.scouting.managers.AnalyticsManager;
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
public final class AuthorizationWorker_Factory {
  public final Provider<SyncDataManager> syncDataManagerProvider;

  public final Provider<AuthDataManager> authDataManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  // The five parameters have distinct types, so passing them in the wrong order fails to compile
  // instead of silently swapping providers. Null is not checked here.
  public AuthorizationWorker_Factory(Provider<SyncDataManager> syncDataManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.syncDataManagerProvider = syncDataManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }
}
