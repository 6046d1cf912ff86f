package io.syvino.scouting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.network.api.SyviNoApi;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ApiRepository_Factory implements Factory {
  public final Provider apiProvider;

  public ApiRepository_Factory(Provider<SyviNoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Builds a new ApiRepository on every call, asking the provider for its SyviNoApi at that
   * moment. Nothing is cached here.
   */
  @Override
  public final Object get() {
    return new ApiRepository((SyviNoApi) apiProvider.get());
  }
}
