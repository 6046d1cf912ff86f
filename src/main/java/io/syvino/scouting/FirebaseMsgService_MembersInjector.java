/*
 * Fills the four injectable fields of a FirebaseMsgService from providers given at construction.
 * injectMembers asks each provider for a value on every call and assigns it straight to the field.
 * Whether an object is shared or fresh therefore depends on each provider's binding, not on this
 * class.
 */
package io.syvino.scouting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.AuthDataManager;
import io.syvino.scouting.managers.NotificationManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@QualifierMetadata
@DaggerGenerated
public final class FirebaseMsgService_MembersInjector implements MembersInjector {
  public final Provider prefManagerProvider;

  public final Provider notificationManagerProvider;

  public final Provider authDataManagerProvider;

  public final Provider dispatchersWrapperProvider;

  public FirebaseMsgService_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    // A non-FirebaseMsgService argument throws ClassCastException here; a null argument fails with
    // NullPointerException at the first field write.
    FirebaseMsgService instance = (FirebaseMsgService) o;
    // Fields are set one after another. If a provider throws, the fields before it are already
    // assigned and the ones after keep their old values.
    instance.prefManager = (PrefManager) prefManagerProvider.get();
    instance.notificationManager = (NotificationManager) notificationManagerProvider.get();
    instance.authDataManager = (AuthDataManager) authDataManagerProvider.get();
    instance.dispatchersWrapper = (DispatchersWrapper) dispatchersWrapperProvider.get();
  }
}
