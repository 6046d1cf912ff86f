/*
 * Builds MapsViewModel instances from eleven injected providers, covering the context, preference,
 * group, season, dispatcher, field, localization, date-time, image-cache, note and analytics
 * dependencies. The constructor captures the providers without resolving them. get() then asks
 * each one for a value in declaration order and passes the results directly to the view model
 * constructor. The Context dependency carries the application-context qualifier.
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
import io.syvino.scouting.datamanager.GroupDataManager;
import io.syvino.scouting.datamanager.NoteDataManager;
import io.syvino.scouting.datamanager.SeasonDataManger;
import io.syvino.scouting.managers.AnalyticsManager;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.ImageCacheManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MapsViewModel_Factory implements Factory<MapsViewModel> {
  /**
   * Covered by the application-context qualifier, so the view model receives the application's
   * Context rather than one bound to a single screen.
   */
  public final Provider<Context> contextProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<GroupDataManager> groupDataManagerProvider;

  public final Provider<SeasonDataManger> seasonDataMangerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public final Provider<ImageCacheManager> imageCacheManagerProvider;

  public final Provider<NoteDataManager> noteDataManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the eleven providers; none is invoked or null-checked here. A null or failing
   * provider therefore surfaces only when get() is called.
   */
  public MapsViewModel_Factory(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<GroupDataManager> groupDataManagerProvider,
      Provider<SeasonDataManger> seasonDataMangerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<FieldDataManger> fieldDataMangerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider,
      Provider<ImageCacheManager> imageCacheManagerProvider,
      Provider<NoteDataManager> noteDataManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.groupDataManagerProvider = groupDataManagerProvider;
    this.seasonDataMangerProvider = seasonDataMangerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
    this.imageCacheManagerProvider = imageCacheManagerProvider;
    this.noteDataManagerProvider = noteDataManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final MapsViewModel get() {
    // Creates a fresh view model on every call and keeps no reference to it. Arguments are
    // evaluated left to right, so contextProvider is asked first and analyticsManagerProvider
    // last. An exception from any provider aborts construction before the remaining providers run.
    return new MapsViewModel(contextProvider.get(), prefManagerProvider.get(), groupDataManagerProvider.get(), seasonDataMangerProvider.get(), dispatchersWrapperProvider.get(), fieldDataMangerProvider.get(), localizationManagerProvider.get(), dataTimeManagerProvider.get(), imageCacheManagerProvider.get(), noteDataManagerProvider.get(), analyticsManagerProvider.get());
  }
}
