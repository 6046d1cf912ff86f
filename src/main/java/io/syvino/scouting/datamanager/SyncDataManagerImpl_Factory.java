/*
 * Assembles a SyncDataManagerImpl from eighteen providers. For network access it takes the API
 * repository and the Retrofit handler. It also takes nine database repositories (notes, fields,
 * crops, groups, seasons, cross references, NDVI metadata, workspaces and share codes), five
 * managers for time, localization, images, image caching and GrowthBook, plus preferences and
 * dispatchers. The constructor stores every provider without resolving any. get() then resolves
 * all eighteen in a fixed order and passes them positionally to the manager's constructor. No
 * instance is kept, so each get() yields a new manager and re-invokes every provider.
 */
package io.syvino.scouting.datamanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.ApiRepository;
import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.data.database.repository.CropRepository;
import io.syvino.scouting.data.database.repository.CrossReferenceRepository;
import io.syvino.scouting.data.database.repository.FieldRepository;
import io.syvino.scouting.data.database.repository.GroupRepository;
import io.syvino.scouting.data.database.repository.NdviMetaRepository;
import io.syvino.scouting.data.database.repository.NoteRepository;
import io.syvino.scouting.data.database.repository.SeasonRepository;
import io.syvino.scouting.data.database.repository.ShareCodeRepository;
import io.syvino.scouting.data.database.repository.WorkspaceRepository;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.GrowthBookManager;
import io.syvino.scouting.managers.ImageCacheManager;
import io.syvino.scouting.managers.ImageManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.network.RetrofitHandler;
import io.syvino.scouting.utils.DispatchersWrapper;

/**
 * Scope is recorded here only as metadata. Reusing a single sync manager relies on the caller
 * holding one instance, because get() does not.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncDataManagerImpl_Factory implements Factory<SyncDataManagerImpl> {
  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<NoteRepository> noteRepositoryProvider;

  public final Provider<FieldRepository> fieldRepositoryProvider;

  public final Provider<CropRepository> cropRepositoryProvider;

  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<SeasonRepository> seasonRepositoryProvider;

  public final Provider<CrossReferenceRepository> crossReferenceRepositoryProvider;

  public final Provider<NdviMetaRepository> ndviMetaRepositoryProvider;

  public final Provider<WorkspaceRepository> workspaceRepositoryProvider;

  public final Provider<RetrofitHandler> retrofitHandlerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<ImageManager> imageManagerProvider;

  // The share-code repository sits among the managers rather than with the other repositories, and
  // it keeps that slot in the fields, the constructor and get(). Adding a dependency therefore
  // means inserting it at the matching position in all three places.
  public final Provider<ShareCodeRepository> shareCodeRepositoryProvider;

  public final Provider<ImageCacheManager> imageCacheManagerProvider;

  public final Provider<GrowthBookManager> growthBookManagerProvider;

  // All eighteen parameters have distinct element types. Swapping two arguments, here or at the
  // call site, would therefore fail type checking rather than silently miswire a dependency.
  public SyncDataManagerImpl_Factory(Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<PrefManager> prefManagerProvider, Provider<ApiRepository> apiRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<FieldRepository> fieldRepositoryProvider,
      Provider<CropRepository> cropRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<SeasonRepository> seasonRepositoryProvider,
      Provider<CrossReferenceRepository> crossReferenceRepositoryProvider,
      Provider<NdviMetaRepository> ndviMetaRepositoryProvider,
      Provider<WorkspaceRepository> workspaceRepositoryProvider,
      Provider<RetrofitHandler> retrofitHandlerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<ShareCodeRepository> shareCodeRepositoryProvider,
      Provider<ImageCacheManager> imageCacheManagerProvider,
      Provider<GrowthBookManager> growthBookManagerProvider) {
    // These assignments only copy references and call no provider, so building the factory cannot
    // fail because of a dependency.
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.fieldRepositoryProvider = fieldRepositoryProvider;
    this.cropRepositoryProvider = cropRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.seasonRepositoryProvider = seasonRepositoryProvider;
    this.crossReferenceRepositoryProvider = crossReferenceRepositoryProvider;
    this.ndviMetaRepositoryProvider = ndviMetaRepositoryProvider;
    this.workspaceRepositoryProvider = workspaceRepositoryProvider;
    this.retrofitHandlerProvider = retrofitHandlerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.shareCodeRepositoryProvider = shareCodeRepositoryProvider;
    this.imageCacheManagerProvider = imageCacheManagerProvider;
    this.growthBookManagerProvider = growthBookManagerProvider;
  }

  @Override
  public SyncDataManagerImpl get() {
    // Java evaluates these arguments left to right. A failure in, say, the fourth provider (notes)
    // leaves the remaining fourteen uninvoked and no manager built, while the three earlier
    // providers have already run.
    return new SyncDataManagerImpl(dispatchersWrapperProvider.get(), prefManagerProvider.get(), apiRepositoryProvider.get(), noteRepositoryProvider.get(), fieldRepositoryProvider.get(), cropRepositoryProvider.get(), groupRepositoryProvider.get(), seasonRepositoryProvider.get(), crossReferenceRepositoryProvider.get(), ndviMetaRepositoryProvider.get(), workspaceRepositoryProvider.get(), retrofitHandlerProvider.get(), dataTimeManagerProvider.get(), localizationManagerProvider.get(), imageManagerProvider.get(), shareCodeRepositoryProvider.get(), imageCacheManagerProvider.get(), growthBookManagerProvider.get());
  }
}
