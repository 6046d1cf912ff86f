/*
 * Holds Dagger providers for SyncDataManager, DataTimeManager and PrefManager, the dependencies of
 * SyncDataWorker. The constructor stores them and resolves none, so each dependency is created or
 * fetched only when get is called on its provider.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.SyncDataManager;
import io.syvino.scouting.managers.DataTimeManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncDataWorker_Factory {
  public final Provider<SyncDataManager> syncDataManagerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  // Arguments go, in the order given, to the public final fields of the same name, unchanged and
  // unchecked for null.
  public SyncDataWorker_Factory(Provider<SyncDataManager> syncDataManagerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.syncDataManagerProvider = syncDataManagerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }
}
