/*
 * Creates a GroupDataManagerImpl from four stored providers: preferences, the API repository, the
 * dispatcher wrapper and the group repository. Each time get() runs, it resolves them and hands
 * them positionally to the constructor. The providers are held unresolved, so dependencies are
 * looked up at get() rather than when the factory is built.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.GroupRepository;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupDataManagerImpl_Factory implements Factory<GroupDataManagerImpl> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<GroupRepository> groupRepositoryProvider;

  public GroupDataManagerImpl_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<GroupRepository> groupRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public GroupDataManagerImpl get() {
    // Arguments are evaluated left to right. If apiRepositoryProvider throws, the dispatcher and
    // group-repository providers are never called and no manager is created.
    return new GroupDataManagerImpl(prefManagerProvider.get(), apiRepositoryProvider.get(), dispatchersWrapperProvider.get(), groupRepositoryProvider.get());
  }
}
