/*
 * Constructs a MapDataManagerImp from three stored providers: preferences, the dispatcher wrapper
 * and the season repository. Unlike the activity manager, it takes no API repository. Each get()
 * resolves all three providers in order and builds a new instance without caching it.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.SeasonRepository;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataManagerImp_Factory implements Factory<MapDataManagerImp> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<SeasonRepository> seasonRepositoryProvider;

  public MapDataManagerImp_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<SeasonRepository> seasonRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.seasonRepositoryProvider = seasonRepositoryProvider;
  }

  @Override
  public MapDataManagerImp get() {
    // Provider results are passed on without null checks, so whatever a provider returns,
    // including null, reaches the constructor unchanged.
    return new MapDataManagerImp(prefManagerProvider.get(), dispatchersWrapperProvider.get(), seasonRepositoryProvider.get());
  }
}
