/*
 * Creates a UserSettingsDataManagerImpl from providers of preferences, dispatchers, the API
 * repository and the Retrofit handler. It resolves all four each time get() is called and passes
 * them in that order. Unlike the group and workspace factories, it uses no database repository.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.network.RetrofitHandler;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserSettingsDataManagerImpl_Factory implements Factory<UserSettingsDataManagerImpl> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<RetrofitHandler> retrofitHandlerProvider;

  public UserSettingsDataManagerImpl_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<RetrofitHandler> retrofitHandlerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.retrofitHandlerProvider = retrofitHandlerProvider;
  }

  @Override
  public UserSettingsDataManagerImpl get() {
    // Every get() constructs a fresh manager and re-resolves all four providers. If a provider
    // throws, construction stops and the providers after it in the list are not called.
    return new UserSettingsDataManagerImpl(prefManagerProvider.get(), dispatchersWrapperProvider.get(), apiRepositoryProvider.get(), retrofitHandlerProvider.get());
  }
}
