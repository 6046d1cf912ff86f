/*
 * Holds Dagger providers for SyncDataManager, PrefManager and NetworkManager, the dependencies of
 * ReSyncDataWorker. The constructor only stores them, so no dependency is created until a caller
 * invokes get on its provider.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.SyncDataManager;
import io.syvino.scouting.managers.NetworkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReSyncDataWorker_Factory {
  public final Provider<SyncDataManager> syncDataManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  // Each argument is stored unchanged in the public final field of the same name, with no null
  // check.
  public ReSyncDataWorker_Factory(Provider<SyncDataManager> syncDataManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.syncDataManagerProvider = syncDataManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }
}
