/*
 * Holds Dagger providers for OfflineDataManager, NotificationManager and PrefManager, the
 * dependencies of OfflineDataWorker. Storing providers instead of instances defers creating each
 * dependency until a caller invokes get.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.OfflineDataManager;
import io.syvino.scouting.managers.NotificationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfflineDataWorker_Factory {
  public final Provider<OfflineDataManager> offlineDataManagerProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  // Arguments are stored unchanged, in declaration order, in the public final fields of the same
  // name. Nulls are not checked here.
  public OfflineDataWorker_Factory(Provider<OfflineDataManager> offlineDataManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.offlineDataManagerProvider = offlineDataManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }
}
