/*
 * Holds Dagger providers for the five dependencies of UpdaterLastCleanDateWorker: PrefManager,
 * CrossReferenceRepository, ApiRepository, RetrofitHandler and NdviMetaRepository. The constructor
 * stores each in the public final field of the same name and calls none of them, so every
 * dependency is resolved only when a caller invokes get on its provider.
 */
package io.syvino.scouting.workers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.CrossReferenceRepository;
import io.syvino.scouting.data.database.repository.NdviMetaRepository;
import io.syvino.scouting.network.RetrofitHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdaterLastCleanDateWorker_Factory {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<CrossReferenceRepository> crossReferenceRepositoryProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<RetrofitHandler> retrofitHandlerProvider;

  public final Provider<NdviMetaRepository> ndviMetaRepositoryProvider;

  // The five parameters have distinct types, so passing them in the wrong order fails to compile
  // instead of silently swapping providers. Null is not checked here.
  public UpdaterLastCleanDateWorker_Factory(Provider<PrefManager> prefManagerProvider,
      Provider<CrossReferenceRepository> crossReferenceRepositoryProvider,
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<RetrofitHandler> retrofitHandlerProvider,
      Provider<NdviMetaRepository> ndviMetaRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.crossReferenceRepositoryProvider = crossReferenceRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.retrofitHandlerProvider = retrofitHandlerProvider;
    this.ndviMetaRepositoryProvider = ndviMetaRepositoryProvider;
  }
}
