/*
 * Creates AddFieldsViewModel from twelve stored providers, passing them in the same order as the
 * fields. Construction of the factory resolves nothing. Each get call pulls every dependency from
 * its provider and returns a new view model, so caching belongs to whoever calls get. The Context
 * dependency is bound under the application-context qualifier declared in the metadata.
 */
package io.syvino.scouting.ui.viewModels;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.AddFieldsDataManger;
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.SeasonDataManger;
import io.syvino.scouting.datamanager.WorkspaceDataManager;
import io.syvino.scouting.managers.AnalyticsManager;
import io.syvino.scouting.managers.CropMapManager;
import io.syvino.scouting.managers.DataTimeManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.managers.NetworkManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class AddFieldsViewModel_Factory implements Factory<AddFieldsViewModel> {
  // Qualified with ApplicationContext per the class metadata, so it resolves to the application's
  // Context binding.
  public final Provider<Context> contextProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<AddFieldsDataManger> addFieldsDataMangerProvider;

  public final Provider<DataTimeManager> dataTimeManagerProvider;

  public final Provider<WorkspaceDataManager> workspaceDataManagerProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  public final Provider<CropMapManager> cropMapManagerProvider;

  public final Provider<SeasonDataManger> seasonDataMangerProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  // Each provider has a different type, so swapping two arguments here or in get breaks
  // compilation rather than wiring the wrong dependency.
  public AddFieldsViewModel_Factory(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<AddFieldsDataManger> addFieldsDataMangerProvider,
      Provider<DataTimeManager> dataTimeManagerProvider,
      Provider<WorkspaceDataManager> workspaceDataManagerProvider,
      Provider<FieldDataManger> fieldDataMangerProvider,
      Provider<CropMapManager> cropMapManagerProvider,
      Provider<SeasonDataManger> seasonDataMangerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.addFieldsDataMangerProvider = addFieldsDataMangerProvider;
    this.dataTimeManagerProvider = dataTimeManagerProvider;
    this.workspaceDataManagerProvider = workspaceDataManagerProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
    this.cropMapManagerProvider = cropMapManagerProvider;
    this.seasonDataMangerProvider = seasonDataMangerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final AddFieldsViewModel get() {
    // Resolves all twelve providers in order before the constructor runs. A provider that throws
    // aborts the whole call, and no partly built view model is returned.
    return new AddFieldsViewModel(contextProvider.get(), prefManagerProvider.get(), dispatchersWrapperProvider.get(), localizationManagerProvider.get(), addFieldsDataMangerProvider.get(), dataTimeManagerProvider.get(), workspaceDataManagerProvider.get(), fieldDataMangerProvider.get(), cropMapManagerProvider.get(), seasonDataMangerProvider.get(), networkManagerProvider.get(), analyticsManagerProvider.get());
  }
}
