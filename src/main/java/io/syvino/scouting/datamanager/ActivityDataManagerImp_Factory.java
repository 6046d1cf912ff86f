/*
 * Builds an ActivityDataManagerImp from four injected providers. The constructor only stores the
 * providers. Each call to get() resolves all four in declaration order and passes the results
 * straight into the manager's constructor. Nothing is resolved or cached when the factory is
 * built, so every get() makes a new manager.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.SeasonRepository;
import io.syvino.scouting.utils.DispatchersWrapper;

/**
 * The Singleton scope is recorded here only as metadata. Because get() always constructs a new
 * instance, a single shared manager depends on whatever caller wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityDataManagerImp_Factory implements Factory<ActivityDataManagerImp> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<SeasonRepository> seasonRepositoryProvider;

  public ActivityDataManagerImp_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<SeasonRepository> seasonRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.seasonRepositoryProvider = seasonRepositoryProvider;
  }

  @Override
  public ActivityDataManagerImp get() {
    return new ActivityDataManagerImp(prefManagerProvider.get(), apiRepositoryProvider.get(), dispatchersWrapperProvider.get(), seasonRepositoryProvider.get());
  }
}
