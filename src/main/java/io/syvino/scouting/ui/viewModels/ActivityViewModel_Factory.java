/*
 * Builds ActivityViewModel for dependency injection from eleven providers, one for each
 * constructor argument. The constructor only stores the providers, and nothing is resolved until
 * get is called. Each get call asks every provider again and constructs a new view model. The
 * qualifier metadata ties the Context dependency to the application-context binding.
 */
package io.syvino.scouting.ui.viewModels;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.syvino.scouting.data.PrefManager;
import io.syvino.scouting.datamanager.AuthDataManager;
import io.syvino.scouting.datamanager.FieldDataManger;
import io.syvino.scouting.datamanager.SyncDataManager;
import io.syvino.scouting.datamanager.UserSettingsDataManager;
import io.syvino.scouting.datamanager.WorkspaceDataManager;
import io.syvino.scouting.managers.GrowthBookManager;
import io.syvino.scouting.managers.LocalizationManager;
import io.syvino.scouting.managers.NetworkManager;
import io.syvino.scouting.utils.DispatchersWrapper;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  public final Provider<LocalizationManager> localizationManagerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<DispatchersWrapper> dispatchersWrapperProvider;

  public final Provider<GrowthBookManager> growthBookManagerProvider;

  public final Provider<FieldDataManger> fieldDataMangerProvider;

  public final Provider<UserSettingsDataManager> userSettingsDataManagerProvider;

  public final Provider<WorkspaceDataManager> workspaceDataManagerProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<AuthDataManager> authDataManagerProvider;

  public final Provider<SyncDataManager> syncDataManagerProvider;

  // Resolved through the ApplicationContext qualifier listed on the class, not through an
  // unqualified Context binding.
  public final Provider<Context> contextProvider;

  // All eleven provider types are distinct, so any mismatch between this order, get, and the view
  // model constructor fails to compile instead of silently swapping arguments.
  public ActivityViewModel_Factory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<DispatchersWrapper> dispatchersWrapperProvider,
      Provider<GrowthBookManager> growthBookManagerProvider,
      Provider<FieldDataManger> fieldDataMangerProvider,
      Provider<UserSettingsDataManager> userSettingsDataManagerProvider,
      Provider<WorkspaceDataManager> workspaceDataManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<SyncDataManager> syncDataManagerProvider, Provider<Context> contextProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.dispatchersWrapperProvider = dispatchersWrapperProvider;
    this.growthBookManagerProvider = growthBookManagerProvider;
    this.fieldDataMangerProvider = fieldDataMangerProvider;
    this.userSettingsDataManagerProvider = userSettingsDataManagerProvider;
    this.workspaceDataManagerProvider = workspaceDataManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.syncDataManagerProvider = syncDataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final ActivityViewModel get() {
    // Calls every provider once, in constructor order. Unscoped bindings give fresh objects on
    // each call, while scoped ones return their shared instance, so two get calls share only the
    // scoped dependencies.
    return new ActivityViewModel(localizationManagerProvider.get(), prefManagerProvider.get(), dispatchersWrapperProvider.get(), growthBookManagerProvider.get(), fieldDataMangerProvider.get(), userSettingsDataManagerProvider.get(), workspaceDataManagerProvider.get(), networkManagerProvider.get(), authDataManagerProvider.get(), syncDataManagerProvider.get(), contextProvider.get());
  }
}
