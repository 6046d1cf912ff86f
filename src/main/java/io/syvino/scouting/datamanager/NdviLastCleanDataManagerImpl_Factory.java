/*
 * Builds an NdviLastCleanDataManagerImpl from five providers: dispatchers, the API repository,
 * preferences, the NDVI metadata repository and the Retrofit handler. The constructor just stores
 * them. get() resolves each one at call time and passes them positionally, so this order, with
 * dispatchers first and the Retrofit handler last, must match the manager's constructor exactly.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.NdviMetaRepository;
import io.syvino.scouting.network.RetrofitHandler;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NdviLastCleanDataManagerImpl_Factory implements Factory<NdviLastCleanDataManagerImpl> {
  // Dispatchers come first here, whereas the activity and group factories take preferences first;
  // the order follows each target constructor, not a shared convention.
  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<NdviMetaRepository> ndviMetaRepositoryProvider;

  public final Provider<RetrofitHandler> retrofitHandlerProvider;

  public NdviLastCleanDataManagerImpl_Factory(
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<ApiRepository> apiRepositoryProvider, Provider<PrefManager> prefManagerProvider,
      Provider<NdviMetaRepository> ndviMetaRepositoryProvider,
      Provider<RetrofitHandler> retrofitHandlerProvider) {
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.ndviMetaRepositoryProvider = ndviMetaRepositoryProvider;
    this.retrofitHandlerProvider = retrofitHandlerProvider;
  }

  @Override
  public NdviLastCleanDataManagerImpl get() {
    // Two calls to get() yield two distinct managers. Each call also re-invokes all five
    // providers, so unscoped dependencies are recreated too.
    return new NdviLastCleanDataManagerImpl(dispatchersWrapperProvider.get(), apiRepositoryProvider.get(), prefManagerProvider.get(), ndviMetaRepositoryProvider.get(), retrofitHandlerProvider.get());
  }
}
