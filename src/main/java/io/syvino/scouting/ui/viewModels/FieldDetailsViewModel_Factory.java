/*
 * Builds FieldDetailsViewModel instances from thirteen injected providers, covering the context,
 * field, preference, dispatcher, localization, date-time, map, network, note, image, share-code,
 * analytics and image-cache dependencies. The constructor only stores the providers, and nothing
 * is resolved until get(). At that point every provider is asked for a value in declaration order,
 * and the results go straight into the view model constructor. The Context dependency carries the
 * application-context qualifier. The class implements the raw Factory type, so get() is declared
 * to return Object and a caller needing the view model type has to cast.
 */
package io.syvino.scouting.ui.viewModels;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.MapBoxManager;
import io.syvino.scouting.datamanager.NoteDataManager;
import io.syvino.scouting.datamanager.ShareCodeDataManager;
import io.syvino.scouting.managers.AnalyticsManager;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.ImageCacheManager;
import io.syvino.scouting.managers.ImageManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.managers.NetworkManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FieldDetailsViewModel_Factory implements Factory {
  /**
   * Covered by the application-context qualifier, so the view model receives the application's
   * Context rather than one bound to a single screen.
   */
  public final Provider<Context> contextProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public final Provider<MapBoxManager> mapBoxManagerProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<NoteDataManager> noteDataManagerProvider;

  public final Provider<ImageManager> imageManagerProvider;

  public final Provider<ShareCodeDataManager> shareCodeDataManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<ImageCacheManager> imageCacheManagerProvider;

  /**
   * Stores each provider exactly as passed, without calling it or checking it for null. A null
   * provider therefore does not fail here; it raises a NullPointerException only when get()
   * reaches it. Because the parameters have distinct types, passing them in the wrong order does
   * not compile.
   */
  public FieldDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<FieldDataManger> fieldDataMangerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider,
      Provider<MapBoxManager> mapBoxManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NoteDataManager> noteDataManagerProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<ShareCodeDataManager> shareCodeDataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ImageCacheManager> imageCacheManagerProvider) {
    this.contextProvider = contextProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
    this.mapBoxManagerProvider = mapBoxManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.noteDataManagerProvider = noteDataManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.shareCodeDataManagerProvider = shareCodeDataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.imageCacheManagerProvider = imageCacheManagerProvider;
  }

  /**
   * Declared against the raw Factory interface, so the return type is Object even though the value
   * is always a FieldDetailsViewModel.
   */
  @Override
  public final Object get() {
    // Builds a new view model on each call and caches nothing in this class. Each provider's get()
    // runs exactly once per call, left to right as written, so whether a dependency is shared or
    // fresh depends only on that provider. If any provider throws, construction stops there, and
    // the providers to its right are never asked.
    return new FieldDetailsViewModel(contextProvider.get(), fieldDataMangerProvider.get(), prefManagerProvider.get(), dispatchersWrapperProvider.get(), localizationManagerProvider.get(), dataTimeManagerProvider.get(), mapBoxManagerProvider.get(), networkManagerProvider.get(), noteDataManagerProvider.get(), imageManagerProvider.get(), shareCodeDataManagerProvider.get(), analyticsManagerProvider.get(), imageCacheManagerProvider.get());
  }
}
